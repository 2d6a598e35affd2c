/*
 * Saturation and contrast merge into one matrix step, then grain of up to plus or minus 45
 * applies, then the corners are darkened.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Grunge: dull, contrasty, grainy, dark corners.
public class Filter103 extends LookFilter {

    public Filter103(Context context) {
        super(context);
        saturation(0.6f).contrast(1.4f).grain(45).vignette(0.5f);
    }
}

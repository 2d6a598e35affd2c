/*
 * Saturation and contrast merge into one matrix step, then the corners are blended up to about 90
 * percent towards black.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Lomo: saturated, contrasty, dark corners.
public class Filter88 extends LookFilter {

    public Filter88(Context context) {
        super(context);
        saturation(1.4f).contrast(1.3f).vignette(0.9f);
    }
}

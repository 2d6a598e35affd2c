/*
 * Grey and a strong green tint merge into one matrix step, followed by grain of up to plus or
 * minus 25.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Night vision: green, grainy night-vision look.
public class Filter83 extends LookFilter {

    public Filter83(Context context) {
        super(context);
        saturation(0).tint(0.3f, 1.2f, 0.3f).grain(25);
    }
}

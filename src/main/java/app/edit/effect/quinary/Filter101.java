/*
 * Applies a warm tint in one matrix step, then blends the corners up to about 70 percent towards
 * orange.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Golden hour: warm with orange corners.
public class Filter101 extends LookFilter {

    public Filter101(Context context) {
        super(context);
        tint(1.25f, 1.05f, 0.7f).vignette(0.7f, 0xffff8000);
    }
}

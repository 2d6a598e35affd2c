/*
 * Adds +10 brightness, then blends the corners up to about 80 percent towards white.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Dream: lighter, with white corners.
public class Filter89 extends LookFilter {

    public Filter89(Context context) {
        super(context);
        brightness(10).vignette(0.8f, 0xffffffff);
    }
}

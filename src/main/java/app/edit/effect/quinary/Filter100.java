/*
 * Gamma 1.5 tables darken the image (128 becomes 91), then a blue tint applies, then the corners
 * are darkened towards black.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Midnight: dark and blue, dark corners.
public class Filter100 extends LookFilter {

    public Filter100(Context context) {
        super(context);
        gamma(1.5f, 1.5f, 1.5f).tint(0.7f, 0.8f, 1.3f).vignette(0.6f);
    }
}

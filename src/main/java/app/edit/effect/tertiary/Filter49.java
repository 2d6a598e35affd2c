/*
 * Chains a three-factor tint, contrast(0.85f), and a vignette that, unlike Filter44's, also takes
 * an ARGB colour.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Polaroid: warm, soft, with light corners.
public class Filter49 extends LookFilter {

    public Filter49(Context context) {
        super(context);
        tint(1.05f, 1f, 0.9f).contrast(0.85f).vignette(0.5f, 0xfffff8e8);
    }
}

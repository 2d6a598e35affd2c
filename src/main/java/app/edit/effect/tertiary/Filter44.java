/*
 * Chains sepia(), contrast(0.85f) and the one-argument vignette(0.7f); Filter49 uses the
 * two-argument form with a colour.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Vintage: sepia, softer, dark corners.
public class Filter44 extends LookFilter {

    public Filter44(Context context) {
        super(context);
        sepia().contrast(0.85f).vignette(0.7f);
    }
}

/*
 * Chains saturation(1.5f), a three-factor tint and contrast(1.15f), the only contrast above 1
 * among the seasonal looks.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Summer: bright, warm and saturated.
public class Filter59 extends LookFilter {

    public Filter59(Context context) {
        super(context);
        saturation(1.5f).tint(1.1f, 1.05f, 0.85f).contrast(1.15f);
    }
}

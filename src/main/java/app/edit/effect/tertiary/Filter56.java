/*
 * Chains hue(-25), saturation(1.4f) and a three-factor tint, in that order, in the constructor.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Autumn: hues pulled to orange, rich.
public class Filter56 extends LookFilter {

    public Filter56(Context context) {
        super(context);
        hue(-25).saturation(1.4f).tint(1.1f, 1f, 0.85f);
    }
}

/*
 * Chains a three-factor tint, brightness(15) and saturation(1.3f); the brightness value is the
 * same as Filter57's.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Spring: fresh green and light.
public class Filter58 extends LookFilter {

    public Filter58(Context context) {
        super(context);
        tint(0.95f, 1.15f, 0.9f).brightness(15).saturation(1.3f);
    }
}

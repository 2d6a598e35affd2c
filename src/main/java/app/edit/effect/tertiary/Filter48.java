/*
 * levels uses integer maths, 45 + v*170/255: 0→45, 128→130, 255→215; then saturation is set to
 * 0.85.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Matte: blacks lifted and whites lowered.
public class Filter48 extends LookFilter {

    public Filter48(Context context) {
        super(context);
        levels(v -> 45 + v * 170 / 255).saturation(0.85f);
    }
}

/*
 * Grey, invert, contrast 1.5 and a blue tint all merge into a single matrix pass.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// X-ray: hard grey negative with a blue cast.
public class Filter80 extends LookFilter {

    public Filter80(Context context) {
        super(context);
        saturation(0).invert().contrast(1.5f).tint(0.8f, 0.95f, 1.15f);
    }
}

/*
 * Saturation 1.8 and a tint that lifts red and blue merge into a single matrix pass.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Candy: very saturated and pink.
public class Filter106 extends LookFilter {

    public Filter106(Context context) {
        super(context);
        saturation(1.8f).tint(1.1f, 0.9f, 1.1f);
    }
}

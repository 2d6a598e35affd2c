/*
 * Saturation 0.5, contrast 0.8 and +60 brightness merge into a single matrix pass.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Pastel: soft, light colours.
public class Filter105 extends LookFilter {

    public Filter105(Context context) {
        super(context);
        saturation(0.5f).contrast(0.8f).brightness(60);
    }
}

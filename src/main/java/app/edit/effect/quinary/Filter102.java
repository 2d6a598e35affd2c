/*
 * Low saturation, +50 brightness and a bluish tint merge into a single matrix pass.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Frost: very pale, light and blue.
public class Filter102 extends LookFilter {

    public Filter102(Context context) {
        super(context);
        saturation(0.3f).brightness(50).tint(0.9f, 1f, 1.15f);
    }
}

/*
 * Scales red by 1.3, green by 1.05 and blue by 0.5, so red 220 clamps to 255.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Amber: strong orange cast.
public class Filter7 extends LookFilter {

    public Filter7(Context context) {
        super(context);
        tint(1.3f, 1.05f, 0.5f);
    }
}

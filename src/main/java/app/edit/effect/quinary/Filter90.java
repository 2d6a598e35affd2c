/*
 * Vignette 1.6 reaches full black wherever the squared distance passes 62.5 percent of the
 * corner's.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Spotlight: only the centre lit.
public class Filter90 extends LookFilter {

    public Filter90(Context context) {
        super(context);
        vignette(1.6f);
    }
}

/*
 * Four chained steps: saturation(0.4f), tint, contrast(0.8f) and grain(20), which is less than
 * Filter61's grain(30).
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Nostalgia: nearly grey, warm, soft and grainy.
public class Filter60 extends LookFilter {

    public Filter60(Context context) {
        super(context);
        saturation(0.4f).tint(1.1f, 1f, 0.8f).contrast(0.8f).grain(20);
    }
}

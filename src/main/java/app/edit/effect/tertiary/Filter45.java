/*
 * Four chained steps in the constructor: a tint with three factors, contrast, brightness and then
 * saturation.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Retro: warm, washed out and light.
public class Filter45 extends LookFilter {

    public Filter45(Context context) {
        super(context);
        tint(1.1f, 1f, 0.8f).contrast(0.75f).brightness(25).saturation(0.7f);
    }
}

/*
 * Configured once in the constructor by chaining contrast(0.7f) and then brightness(30) on the
 * LookFilter base.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Fade: flat and light, as a faded print.
public class Filter43 extends LookFilter {

    public Filter43(Context context) {
        super(context);
        contrast(0.7f).brightness(30);
    }
}

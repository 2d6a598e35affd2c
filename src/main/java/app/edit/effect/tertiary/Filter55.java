/*
 * One gamma call with 1.6f for all three arguments, the counterpart of Filter54's 0.6f.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Deep: mid tones darkened.
public class Filter55 extends LookFilter {

    public Filter55(Context context) {
        super(context);
        gamma(1.6f, 1.6f, 1.6f);
    }
}

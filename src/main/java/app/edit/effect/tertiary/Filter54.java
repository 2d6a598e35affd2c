/*
 * One gamma call with the same value, 0.6f, for all three arguments; Filter55 uses 1.6f.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Light: mid tones lifted.
public class Filter54 extends LookFilter {

    public Filter54(Context context) {
        super(context);
        gamma(0.6f, 0.6f, 0.6f);
    }
}

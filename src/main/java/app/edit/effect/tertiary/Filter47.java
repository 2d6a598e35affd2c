/*
 * One gamma call whose first and third values are Filter46's third and first; the middle is 0.9f,
 * not 0.85f.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Cross cool: cross-processed the other way: blue lifted, red pressed down.
public class Filter47 extends LookFilter {

    public Filter47(Context context) {
        super(context);
        gamma(1.4f, 0.9f, 0.7f);
    }
}

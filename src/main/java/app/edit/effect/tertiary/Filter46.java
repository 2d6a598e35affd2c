/*
 * A single gamma call with three values; Filter47 swaps the first and third, with a different
 * middle value.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Cross: cross-processed: red lifted, blue pressed down.
public class Filter46 extends LookFilter {

    public Filter46(Context context) {
        super(context);
        gamma(0.7f, 0.85f, 1.4f);
    }
}

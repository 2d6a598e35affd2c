/*
 * A LookFilter configured once in its constructor with saturation(0), and nothing more.
 */
package app.edit.basic;

import android.content.Context;

import app.edit.core.LookFilter;

// Mono: grey values only.
public class Filter1 extends LookFilter {

    public Filter1(Context context) {
        super(context);
        saturation(0);
    }
}

/*
 * A LookFilter configured once in its constructor with saturation(2f), and nothing more.
 */
package app.edit.basic;

import android.content.Context;

import app.edit.core.LookFilter;

// Vivid: doubled saturation.
public class Filter65 extends LookFilter {

    public Filter65(Context context) {
        super(context);
        saturation(2f);
    }
}

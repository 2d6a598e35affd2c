/*
 * A LookFilter configured once in its constructor with contrast(1.6f), and nothing more.
 */
package app.edit.basic;

import android.content.Context;

import app.edit.core.LookFilter;

// Punch: strong contrast.
public class Filter64 extends LookFilter {

    public Filter64(Context context) {
        super(context);
        contrast(1.6f);
    }
}

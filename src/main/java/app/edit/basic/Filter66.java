/*
 * A LookFilter whose constructor calls invert() with no argument, and nothing more.
 */
package app.edit.basic;

import android.content.Context;

import app.edit.core.LookFilter;

// Negative: colours inverted.
public class Filter66 extends LookFilter {

    public Filter66(Context context) {
        super(context);
        invert();
    }
}

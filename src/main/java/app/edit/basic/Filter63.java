/*
 * A LookFilter whose constructor calls brightness(-45), the opposite sign of Filter62's value.
 */
package app.edit.basic;

import android.content.Context;

import app.edit.core.LookFilter;

// Dim: everything darker.
public class Filter63 extends LookFilter {

    public Filter63(Context context) {
        super(context);
        brightness(-45);
    }
}

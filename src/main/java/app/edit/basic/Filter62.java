/*
 * A LookFilter whose constructor calls brightness(45), the opposite sign of Filter63's value.
 */
package app.edit.basic;

import android.content.Context;

import app.edit.core.LookFilter;

// Bright: everything lighter.
public class Filter62 extends LookFilter {

    public Filter62(Context context) {
        super(context);
        brightness(45);
    }
}

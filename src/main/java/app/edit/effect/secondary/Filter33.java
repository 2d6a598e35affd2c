/*
 * The look is defined by a single constructor call to duotone with two ARGB colours.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Fire: duotone from dark red to yellow.
public class Filter33 extends LookFilter {

    public Filter33(Context context) {
        super(context);
        duotone(0xff601000, 0xffffff00);
    }
}

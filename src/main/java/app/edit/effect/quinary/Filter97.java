/*
 * The constructor chains three LookFilter steps in order: sketch(), then invert(), then duotone()
 * with two ARGB colours.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Blueprint: light lines on blue.
public class Filter97 extends LookFilter {

    public Filter97(Context context) {
        super(context);
        sketch().invert().duotone(0xff003070, 0xffffffff);
    }
}

/*
 * Configured in the constructor alone; the look is one duotone call with two ARGB colours.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Forest: duotone from dark green to light green.
public class Filter26 extends LookFilter {

    public Filter26(Context context) {
        super(context);
        duotone(0xff003010, 0xffb0ff80);
    }
}

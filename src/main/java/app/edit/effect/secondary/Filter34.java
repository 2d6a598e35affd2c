/*
 * Set up entirely at construction by one duotone call with two ARGB colours, in order.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Coral: duotone from dark teal to coral.
public class Filter34 extends LookFilter {

    public Filter34(Context context) {
        super(context);
        duotone(0xff004040, 0xffff8060);
    }
}

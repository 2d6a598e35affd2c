/*
 * Like the other duotone looks, this one is set up by one constructor call with two ARGB colours.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Orchid: duotone from plum to magenta.
public class Filter27 extends LookFilter {

    public Filter27(Context context) {
        super(context);
        duotone(0xff300040, 0xffff80ff);
    }
}

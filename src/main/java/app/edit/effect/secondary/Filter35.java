/*
 * The look comes from one duotone call made in the constructor with two ARGB colours.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Neon: duotone from purple to aqua.
public class Filter35 extends LookFilter {

    public Filter35(Context context) {
        super(context);
        duotone(0xff2a004a, 0xff00ffc0);
    }
}

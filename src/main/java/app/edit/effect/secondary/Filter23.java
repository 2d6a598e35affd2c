/*
 * Set up entirely in the constructor: one duotone call, with the first ARGB colour then the
 * second.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Dusk: duotone from purple to gold.
public class Filter23 extends LookFilter {

    public Filter23(Context context) {
        super(context);
        duotone(0xff1a0a40, 0xffffd080);
    }
}

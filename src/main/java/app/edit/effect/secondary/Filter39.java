/*
 * Set up once in the constructor by a single duotone call with two ARGB colour ints.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Coffee: duotone from coffee to milk.
public class Filter39 extends LookFilter {

    public Filter39(Context context) {
        super(context);
        duotone(0xff3c2a1a, 0xfff0e6d2);
    }
}

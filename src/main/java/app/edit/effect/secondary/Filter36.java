/*
 * Configured in the constructor alone: super(context), then a duotone call with two ARGB colour
 * ints.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Sky: duotone from brown to sky blue.
public class Filter36 extends LookFilter {

    public Filter36(Context context) {
        super(context);
        duotone(0xff4a3000, 0xff80c0ff);
    }
}

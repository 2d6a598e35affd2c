/*
 * Built once at construction: super(context), then one duotone call with two ARGB colour ints.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Blush: duotone from maroon to pink.
public class Filter25 extends LookFilter {

    public Filter25(Context context) {
        super(context);
        duotone(0xff400010, 0xffff9090);
    }
}

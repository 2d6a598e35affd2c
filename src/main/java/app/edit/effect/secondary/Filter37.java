/*
 * A single duotone call in the constructor defines it; no other LookFilter step is chained.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Bubblegum: duotone from olive to pink.
public class Filter37 extends LookFilter {

    public Filter37(Context context) {
        super(context);
        duotone(0xff203000, 0xffff80c0);
    }
}

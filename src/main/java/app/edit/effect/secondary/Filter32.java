/*
 * Configured once in the constructor: one duotone call taking two ARGB colour ints, first then
 * second.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Lemon: duotone from indigo to pale yellow.
public class Filter32 extends LookFilter {

    public Filter32(Context context) {
        super(context);
        duotone(0xff202060, 0xffffff80);
    }
}

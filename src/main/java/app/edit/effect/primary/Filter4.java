/*
 * Applies the sepia mix, in which each output channel is a weighted sum of input red, green and
 * blue.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Sepia: brown old-photo tone.
public class Filter4 extends LookFilter {

    public Filter4(Context context) {
        super(context);
        sepia();
    }
}

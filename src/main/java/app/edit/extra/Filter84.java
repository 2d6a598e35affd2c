/*
 * Configured once in the constructor by a single pixelate(32) call on the LookFilter base.
 */
package app.edit.extra;

import android.content.Context;

import app.edit.core.LookFilter;

// Pixels: large square pixels.
public class Filter84 extends LookFilter {

    public Filter84(Context context) {
        super(context);
        pixelate(32);
    }
}

/*
 * Removes colour, then applies contrast 1.8 around mid grey, with both merged into one matrix
 * pass.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Noir: black and white, hard.
public class Filter67 extends LookFilter {

    public Filter67(Context context) {
        super(context);
        saturation(0).contrast(1.8f);
    }
}

/*
 * Pixels with a luma of 100 or more become white and the rest black, with alpha kept.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Ink: pure black and white, cut low.
public class Filter71 extends LookFilter {

    public Filter71(Context context) {
        super(context);
        threshold(100);
    }
}

/*
 * Pixels with a luma of 170 or more become white and the rest black, with alpha kept.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Chalk: pure black and white, cut high.
public class Filter72 extends LookFilter {

    public Filter72(Context context) {
        super(context);
        threshold(170);
    }
}

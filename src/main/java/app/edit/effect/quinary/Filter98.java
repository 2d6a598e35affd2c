/*
 * Uses the same sketch() step as Filter86, then a duotone pair; unlike Filter97, it does not call
 * invert().
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Old paper: brown pencil lines on cream.
public class Filter98 extends LookFilter {

    public Filter98(Context context) {
        super(context);
        sketch().duotone(0xff402000, 0xfff0e0c0);
    }
}

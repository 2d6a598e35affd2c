/*
 * A lone sketch() call; Filter97 and Filter98 chain further steps onto the same call.
 */
package app.edit.special;

import android.content.Context;

import app.edit.core.LookFilter;

// Sketch: pencil lines on white.
public class Filter86 extends LookFilter {

    public Filter86(Context context) {
        super(context);
        sketch();
    }
}

/*
 * One call, splash(0, 30); Filter51 to Filter53 differ only in these two numbers.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Red splash: only reds keep their colour.
public class Filter50 extends LookFilter {

    public Filter50(Context context) {
        super(context);
        splash(0, 30);
    }
}

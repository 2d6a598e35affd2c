/*
 * One splash call whose two numbers, 120 and 40, are all that set it apart from Filter50.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Green splash: only greens keep their colour.
public class Filter51 extends LookFilter {

    public Filter51(Context context) {
        super(context);
        splash(120, 40);
    }
}

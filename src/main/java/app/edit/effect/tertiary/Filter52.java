/*
 * One splash call, with 220 and 40; the other splash looks differ only in these arguments.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Blue splash: only blues keep their colour.
public class Filter52 extends LookFilter {

    public Filter52(Context context) {
        super(context);
        splash(220, 40);
    }
}

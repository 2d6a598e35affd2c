/*
 * One splash call, with 55 and 25; it has the smallest second argument of the four splash looks.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Yellow splash: only yellows keep their colour.
public class Filter53 extends LookFilter {

    public Filter53(Context context) {
        super(context);
        splash(55, 25);
    }
}

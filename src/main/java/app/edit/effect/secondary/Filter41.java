/*
 * One duotone call; it shares its first colour, 0xff000000, with Filter29, Filter30 and Filter31.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Gold ink: duotone from black to amber.
public class Filter41 extends LookFilter {

    public Filter41(Context context) {
        super(context);
        duotone(0xff000000, 0xffffb000);
    }
}

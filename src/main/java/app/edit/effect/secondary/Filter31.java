/*
 * One duotone call in the constructor; only its second colour differs from Filter29, Filter30 and
 * Filter41.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Green ink: duotone from black to green.
public class Filter31 extends LookFilter {

    public Filter31(Context context) {
        super(context);
        duotone(0xff000000, 0xff40ff60);
    }
}

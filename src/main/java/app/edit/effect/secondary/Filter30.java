/*
 * One duotone call in the constructor, with the same first colour as Filter29, Filter31 and
 * Filter41.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Blue ink: duotone from black to blue.
public class Filter30 extends LookFilter {

    public Filter30(Context context) {
        super(context);
        duotone(0xff000000, 0xff4080ff);
    }
}

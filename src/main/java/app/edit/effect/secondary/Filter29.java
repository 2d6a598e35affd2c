/*
 * One duotone call; its first colour, 0xff000000, is shared with Filter30, Filter31 and Filter41.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Red ink: duotone from black to red.
public class Filter29 extends LookFilter {

    public Filter29(Context context) {
        super(context);
        duotone(0xff000000, 0xffff4040);
    }
}

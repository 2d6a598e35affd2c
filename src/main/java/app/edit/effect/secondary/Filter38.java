/*
 * One duotone call; its second colour, 0xffffffff, is shared with Filter40, Filter42 and Filter97.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Cyanotype: duotone from navy to white.
public class Filter38 extends LookFilter {

    public Filter38(Context context) {
        super(context);
        duotone(0xff000040, 0xffffffff);
    }
}

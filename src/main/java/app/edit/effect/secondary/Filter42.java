/*
 * One duotone call in the constructor; its second colour is the same as Filter38's and Filter40's.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Jade: duotone from dark green to white.
public class Filter42 extends LookFilter {

    public Filter42(Context context) {
        super(context);
        duotone(0xff004000, 0xffffffff);
    }
}

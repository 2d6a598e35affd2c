/*
 * One duotone call in the constructor, with the same second colour as Filter38 and Filter42.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Cherry: duotone from dark red to white.
public class Filter40 extends LookFilter {

    public Filter40(Context context) {
        super(context);
        duotone(0xff800000, 0xffffffff);
    }
}

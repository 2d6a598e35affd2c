/*
 * Configured once in the constructor by a single duotone call, after the LookFilter base is built.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Ocean: duotone from deep blue to cyan.
public class Filter24 extends LookFilter {

    public Filter24(Context context) {
        super(context);
        duotone(0xff002040, 0xff80ffff);
    }
}

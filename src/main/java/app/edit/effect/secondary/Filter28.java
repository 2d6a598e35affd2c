/*
 * One duotone call in the constructor; its first colour, 0xff402000, is also Filter98's first
 * duotone colour.
 */
package app.edit.effect.secondary;

import android.content.Context;

import app.edit.core.LookFilter;

// Bronze: duotone from brown to cream.
public class Filter28 extends LookFilter {

    public Filter28(Context context) {
        super(context);
        duotone(0xff402000, 0xffffe0a0);
    }
}

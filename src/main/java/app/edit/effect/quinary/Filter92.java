/*
 * Blends the corners up to about 90 percent towards 0xff80c0, leaving the centre untouched.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Pink edge: corners fade to pink.
public class Filter92 extends LookFilter {

    public Filter92(Context context) {
        super(context);
        vignette(0.9f, 0xffff80c0);
    }
}

/*
 * Blends the corners up to about 90 percent towards 0x002060, leaving the centre untouched.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Blue edge: corners fade to navy.
public class Filter91 extends LookFilter {

    public Filter91(Context context) {
        super(context);
        vignette(0.9f, 0xff002060);
    }
}

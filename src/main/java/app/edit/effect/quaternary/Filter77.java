/*
 * Each channel above 128 becomes 255 minus itself, so 200 becomes 55 while 128 stays.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Solarize: bright channels turned over.
public class Filter77 extends LookFilter {

    public Filter77(Context context) {
        super(context);
        solarize(128);
    }
}

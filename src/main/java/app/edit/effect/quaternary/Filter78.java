/*
 * Greys the image, then turns over grey values above 100, so 180 becomes 75.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Grey solarize: grey, bright parts turned over.
public class Filter78 extends LookFilter {

    public Filter78(Context context) {
        super(context);
        saturation(0).solarize(100);
    }
}

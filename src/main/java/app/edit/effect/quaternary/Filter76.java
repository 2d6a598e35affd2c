/*
 * Greys the image in a matrix step, then a table maps each grey to 0, 127 or 255.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Grey poster: three grey levels.
public class Filter76 extends LookFilter {

    public Filter76(Context context) {
        super(context);
        saturation(0).posterize(3);
    }
}

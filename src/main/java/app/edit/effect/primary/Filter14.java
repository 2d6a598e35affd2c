/*
 * Adds a single matrix step that turns hues half way round, 180 degrees.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Hue 180: hue turned by 180 degrees.
public class Filter14 extends LookFilter {

    public Filter14(Context context) {
        super(context);
        hue(180);
    }
}

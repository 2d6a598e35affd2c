/*
 * Adds a single matrix step that turns all hues a quarter turn, 90 degrees.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Hue 90: hue turned by 90 degrees.
public class Filter12 extends LookFilter {

    public Filter12(Context context) {
        super(context);
        hue(90);
    }
}

/*
 * Adds a single matrix step that rotates every hue 150 degrees around grey.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Hue 150: hue turned by 150 degrees.
public class Filter13 extends LookFilter {

    public Filter13(Context context) {
        super(context);
        hue(150);
    }
}

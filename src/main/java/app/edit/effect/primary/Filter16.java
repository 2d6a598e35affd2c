/*
 * Adds a single matrix step that rotates every hue 300 degrees around grey.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Hue 300: hue turned by 300 degrees.
public class Filter16 extends LookFilter {

    public Filter16(Context context) {
        super(context);
        hue(300);
    }
}

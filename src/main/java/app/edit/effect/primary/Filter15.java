/*
 * Adds a single matrix step that rotates every hue 210 degrees around grey.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Hue 210: hue turned by 210 degrees.
public class Filter15 extends LookFilter {

    public Filter15(Context context) {
        super(context);
        hue(210);
    }
}

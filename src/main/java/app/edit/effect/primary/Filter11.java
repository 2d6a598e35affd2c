/*
 * Adds a single matrix step that rotates every hue 60 degrees around grey.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Hue 60: hue turned by 60 degrees.
public class Filter11 extends LookFilter {

    public Filter11(Context context) {
        super(context);
        hue(60);
    }
}

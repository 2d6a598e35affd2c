/*
 * Adds a single matrix step that turns every hue by 30 degrees while keeping brightness.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Hue 30: hue turned by 30 degrees.
public class Filter10 extends LookFilter {

    public Filter10(Context context) {
        super(context);
        hue(30);
    }
}

/*
 * Applies saturation 2.2 in a matrix step, then snaps every channel to 0, 85, 170 or 255.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Pop: saturated and posterized.
public class Filter81 extends LookFilter {

    public Filter81(Context context) {
        super(context);
        saturation(2.2f).posterize(4);
    }
}

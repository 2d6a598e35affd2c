/*
 * Rotates the channels in one matrix step: output red takes input green, green takes blue and blue
 * takes red.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Shift GBR: channels rotated, red taking green, green taking blue and blue taking red.
public class Filter20 extends LookFilter {

    public Filter20(Context context) {
        super(context);
        mix(0, 1, 0, 0, 0, 1, 1, 0, 0);
    }
}

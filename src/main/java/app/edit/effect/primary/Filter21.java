/*
 * Rotates the channels in one matrix step: output red takes input blue, green takes red and blue
 * takes green.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Shift BRG: channels rotated the other way.
public class Filter21 extends LookFilter {

    public Filter21(Context context) {
        super(context);
        mix(0, 0, 1, 1, 0, 0, 0, 1, 0);
    }
}

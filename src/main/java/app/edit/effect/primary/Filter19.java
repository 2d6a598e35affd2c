/*
 * Uses one matrix step in which output green takes input blue and blue takes green, with red
 * unchanged.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Swap G/B: green and blue channels swapped.
public class Filter19 extends LookFilter {

    public Filter19(Context context) {
        super(context);
        mix(1, 0, 0, 0, 0, 1, 0, 1, 0);
    }
}

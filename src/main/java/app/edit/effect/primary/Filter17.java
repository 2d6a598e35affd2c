/*
 * Uses one matrix step in which output red takes input blue and blue takes red, with green
 * unchanged.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Swap R/B: red and blue channels swapped.
public class Filter17 extends LookFilter {

    public Filter17(Context context) {
        super(context);
        mix(0, 0, 1, 0, 1, 0, 1, 0, 0);
    }
}

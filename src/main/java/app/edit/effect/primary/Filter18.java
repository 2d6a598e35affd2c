/*
 * Uses one matrix step in which output red takes input green and green takes red, with blue
 * unchanged.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Swap R/G: red and green channels swapped.
public class Filter18 extends LookFilter {

    public Filter18(Context context) {
        super(context);
        mix(0, 1, 0, 1, 0, 0, 0, 0, 1);
    }
}

/*
 * Scales red by 0.7 and green by 1.15, keeping blue, in one matrix step.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Mint: green-cyan cast.
public class Filter22 extends LookFilter {

    public Filter22(Context context) {
        super(context);
        tint(0.7f, 1.15f, 1f);
    }
}

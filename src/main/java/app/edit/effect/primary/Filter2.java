/*
 * Scales red by 1.15 and blue by 0.75 in one matrix step, so red 200 becomes 230.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Warm: reds up, blues down.
public class Filter2 extends LookFilter {

    public Filter2(Context context) {
        super(context);
        tint(1.15f, 1f, 0.75f);
    }
}

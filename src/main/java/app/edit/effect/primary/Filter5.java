/*
 * Scales red by 1.25 and green by 0.85, keeping blue, in one matrix step.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Rose: pink cast.
public class Filter5 extends LookFilter {

    public Filter5(Context context) {
        super(context);
        tint(1.25f, 0.85f, 1f);
    }
}

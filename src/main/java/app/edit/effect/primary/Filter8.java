/*
 * Scales red by 0.6 and both green and blue by 1.05 in one matrix step.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Teal: reds taken out.
public class Filter8 extends LookFilter {

    public Filter8(Context context) {
        super(context);
        tint(0.6f, 1.05f, 1.05f);
    }
}

/*
 * Scales red by 1.05, green by 0.7 and blue by 1.3 in one matrix step.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Violet: greens taken out.
public class Filter9 extends LookFilter {

    public Filter9(Context context) {
        super(context);
        tint(1.05f, 0.7f, 1.3f);
    }
}

/*
 * Scales red by 0.8 and blue by 1.25 in one matrix step, and results clamp at 255.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Cool: blues up, reds down.
public class Filter3 extends LookFilter {

    public Filter3(Context context) {
        super(context);
        tint(0.8f, 1f, 1.25f);
    }
}

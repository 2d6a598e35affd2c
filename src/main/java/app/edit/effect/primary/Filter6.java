/*
 * Scales red by 0.85, green by 1.25 and blue by 0.7 in one matrix step.
 */
package app.edit.effect.primary;

import android.content.Context;

import app.edit.core.LookFilter;

// Lime: yellow-green cast.
public class Filter6 extends LookFilter {

    public Filter6(Context context) {
        super(context);
        tint(0.85f, 1.25f, 0.7f);
    }
}

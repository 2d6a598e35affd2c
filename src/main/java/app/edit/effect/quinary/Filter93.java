/*
 * Applies a box blur of 0.8 percent of the longer side, then brightness and contrast merged into
 * one matrix step.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Glow: blurred and lighter.
public class Filter93 extends LookFilter {

    public Filter93(Context context) {
        super(context);
        blur(8).brightness(30).contrast(1.1f);
    }
}

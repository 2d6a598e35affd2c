/*
 * Applies a blur of 0.6 percent of the longer side, then flat contrast and +50 brightness merged
 * as one matrix.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Haze: blurred, flat and light, like fog.
public class Filter94 extends LookFilter {

    public Filter94(Context context) {
        super(context);
        blur(6).contrast(0.6f).brightness(50);
    }
}

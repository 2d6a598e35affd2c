/*
 * The red table darkens shadows (64 becomes 51) and lifts highlights (200 becomes 224), green
 * stays the identity, blue does the reverse, and contrast 1.1 follows.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Teal & orange: teal shadows, orange highlights.
public class Filter104 extends LookFilter {

    public Filter104(Context context) {
        super(context);
        curves(table(v -> v < 128 ? v * 4 / 5 : v + (v - 128) / 3), gammaTable(1), table(v -> v < 128 ? v + (128 - v) / 3 : v * 4 / 5)).contrast(1.1f);
    }
}

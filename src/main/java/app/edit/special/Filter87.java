/*
 * Chains saturation(1.2f) and then scanlines(0.5f), both fixed when the constructor runs.
 */
package app.edit.special;

import android.content.Context;

import app.edit.core.LookFilter;

// TV: dark scan lines, slightly saturated.
public class Filter87 extends LookFilter {

    public Filter87(Context context) {
        super(context);
        saturation(1.2f).scanlines(0.5f);
    }
}

/*
 * Posterizes to three levels, then applies saturation 1.8, so the outputs can move off those three
 * levels.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Comic: three levels, very saturated.
public class Filter96 extends LookFilter {

    public Filter96(Context context) {
        super(context);
        posterize(3).saturation(1.8f);
    }
}

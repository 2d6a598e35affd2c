/*
 * saturation(0) greys the image, then curves maps each level v: red 2v, green 2v−255, blue peaking
 * near v=128.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Thermal: grey values mapped to magenta and yellow.
public class Filter99 extends LookFilter {

    public Filter99(Context context) {
        super(context);
        saturation(0).curves(table(v -> 2 * v), table(v -> 2 * v - 255), table(v -> v < 128 ? 2 * v : 510 - 2 * v));
    }
}

/*
 * Greys the image first, then averages square blocks of about 1/20 of the longer side.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Grey mosaic: grey squares.
public class Filter95 extends LookFilter {

    public Filter95(Context context) {
        super(context);
        saturation(0).pixelate(20);
    }
}

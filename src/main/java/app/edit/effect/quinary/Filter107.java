/*
 * Makes blocks about 1/24 of the longer side, for example 50 pixels on a 1200 side, then three
 * levels per channel.
 */
package app.edit.effect.quinary;

import android.content.Context;

import app.edit.core.LookFilter;

// Retro game: large pixels in three levels.
public class Filter107 extends LookFilter {

    public Filter107(Context context) {
        super(context);
        pixelate(24).posterize(3);
    }
}

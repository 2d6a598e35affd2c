/*
 * Snaps each channel to 0, 127 or 255 through one shared lookup table.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Poster 3: three levels per channel.
public class Filter74 extends LookFilter {

    public Filter74(Context context) {
        super(context);
        posterize(3);
    }
}

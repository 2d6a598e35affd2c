/*
 * Snaps each channel to 0, 85, 170 or 255 through one shared lookup table.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Poster 4: four levels per channel.
public class Filter75 extends LookFilter {

    public Filter75(Context context) {
        super(context);
        posterize(4);
    }
}

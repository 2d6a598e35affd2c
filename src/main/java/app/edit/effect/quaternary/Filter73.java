/*
 * Snaps each channel to 0 or 255, with 127 going to 0 and 128 to 255.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Poster 2: two levels per channel.
public class Filter73 extends LookFilter {

    public Filter73(Context context) {
        super(context);
        posterize(2);
    }
}

/*
 * Every output channel copies input red, giving a grey image built from red alone, so red areas
 * come out light.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Red filter: black and white through a red filter, so red lips come out light and blue sky dark.
public class Filter69 extends LookFilter {

    public Filter69(Context context) {
        super(context);
        mix(1, 0, 0, 1, 0, 0, 1, 0, 0);
    }
}

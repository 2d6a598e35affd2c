/*
 * Every output channel copies input blue, giving a grey image built from the blue channel alone.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Blue filter: black and white through a blue filter.
public class Filter70 extends LookFilter {

    public Filter70(Context context) {
        super(context);
        mix(0, 0, 1, 0, 0, 1, 0, 0, 1);
    }
}

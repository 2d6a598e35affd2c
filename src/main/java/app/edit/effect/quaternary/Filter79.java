/*
 * Grey and invert merge into a single matrix pass, so grey 50 becomes 205.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Grey negative: grey negative.
public class Filter79 extends LookFilter {

    public Filter79(Context context) {
        super(context);
        saturation(0).invert();
    }
}

/*
 * Turns the photo into a grey relief through one emboss step.
 */
package app.edit.effect;

import android.content.Context;

import app.edit.core.LookFilter;

// Emboss: grey relief.
public class Filter82 extends LookFilter {

    public Filter82(Context context) {
        super(context);
        emboss();
    }
}

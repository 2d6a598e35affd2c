/*
 * Chains saturation(0.5f), a three-factor tint and brightness(15), all set up once in the
 * constructor.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Winter: pale and blue.
public class Filter57 extends LookFilter {

    public Filter57(Context context) {
        super(context);
        saturation(0.5f).tint(0.9f, 1f, 1.2f).brightness(15);
    }
}

/*
 * One blur(20) call in the constructor is the whole look; nothing else is chained.
 */
package app.edit.extra;

import android.content.Context;

import app.edit.core.LookFilter;

// Soft: blurred.
public class Filter85 extends LookFilter {

    public Filter85(Context context) {
        super(context);
        blur(20);
    }
}

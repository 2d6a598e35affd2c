/*
 * Chains contrast(1.2f), saturation(0.8f) and grain(30), all fixed when the constructor runs.
 */
package app.edit.effect.tertiary;

import android.content.Context;

import app.edit.core.LookFilter;

// Film: contrasty and grainy.
public class Filter61 extends LookFilter {

    public Filter61(Context context) {
        super(context);
        contrast(1.2f).saturation(0.8f).grain(30);
    }
}

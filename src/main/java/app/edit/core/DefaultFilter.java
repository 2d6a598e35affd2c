/*
 * The identity filter: apply returns the very same bitmap object, not a copy.
 */
package app.edit.core;

import android.content.Context;
import android.graphics.Bitmap;

// The "Original" entry: the photo as it is.
public class DefaultFilter extends BaseFilter {

    public DefaultFilter(Context context) {
        super(context);
    }

    @Override
    public Bitmap apply(Bitmap src) {
        return src;
    }
}

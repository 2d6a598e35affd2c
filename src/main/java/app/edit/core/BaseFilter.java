/*
 * An abstract base for the editor's filters. Each subclass keeps a context and implements apply,
 * which maps a source bitmap to a result. A destroyed flag marks a filter once it has been taken
 * out of a group.
 */
package app.edit.core;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One step of the editor's filter chain. The effect is computed on the CPU, so the bitmap that the
 * preview shows is the same one that save writes.
 */
public abstract class BaseFilter {
    public Context context;
    /**
     * Set only by destroy; nothing here clears it again.
     */
    public boolean destroyed;

    public BaseFilter(Context context) {
        this.context = context;
    }

    /**
     * Returns the filtered photo. The source is never changed, because the processor keeps it to
     * render the next filter from.
     */
    public abstract Bitmap apply(Bitmap src);

    // Called when the filter leaves its group. The filters hold nothing but their settings, so this
    // only marks it; a destroyed filter must not be added again.
    public void destroy() {
        destroyed = true;
    }
}

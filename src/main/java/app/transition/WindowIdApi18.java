/*
 * Wraps the window id of a view, taken at construction, with equality and hash following that id.
 * Transition uses it to tell whether a running animator belongs to the same window.
 */
package app.transition;

import android.view.View;
import android.view.WindowId;

import java.util.Objects;

/**
 * Identifies the window a view is attached to, so that only animators of the same window are
 * compared with a new transition's values.
 */
public class WindowIdApi18 {

    // Null while the view is detached
    public final WindowId mWindowId;

    public WindowIdApi18(View view) {
        mWindowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object o) {
        // Two detached views both hold null, so they compare equal.
        return o instanceof WindowIdApi18 && Objects.equals(mWindowId, ((WindowIdApi18) o).mWindowId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mWindowId);
    }
}

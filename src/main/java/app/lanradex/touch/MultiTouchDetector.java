/*
 * Multi-touch detector that pairs the base tracking with a GestureListener and can drop all
 * tracked gesture state in one call.
 */
package app.lanradex.touch;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Adds a listener and an invalid-gesture flag to the event tracking in BaseTouchDetector.
 */
public class MultiTouchDetector extends BaseTouchDetector {
    public final GestureListener listener;
    public boolean invalidGesture;

    public MultiTouchDetector(Context context, GestureListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Recycles and clears both stored events and resets both flags. The null checks let it run
     * when no gesture was tracked.
     */
    public void resetState() {
        MotionEvent initial = initialEvent;
        if (initial != null) {
            initial.recycle();
            initialEvent = null;
        }
        MotionEvent last = lastEvent;
        if (last != null) {
            last.recycle();
            lastEvent = null;
        }
        gestureInProgress = false;
        invalidGesture = false;
    }

    public static class DefaultGestureListener implements GestureListener {
    }


    /**
     * Declares no methods, so a listener carries no callbacks.
     */
    public interface GestureListener {


    }

}

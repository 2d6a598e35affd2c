/*
 * Base for multi-touch gesture detection. It keeps the event that started a gesture and a copy of
 * the latest event, and derives pressures and two-finger spans from them. isInvalidGesture rejects
 * events whose pointers lie within the system edge slop of the screen borders. updateState needs
 * initialEvent to be set before it is called.
 */
package app.lanradex.touch;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class BaseTouchDetector {
    public final Context context;
    public MotionEvent initialEvent;
    public MotionEvent lastEvent;
    public boolean gestureInProgress;
    public float currentPressure;
    public float initialPressure;
    public float spanX, spanY;
    public float initialSpanX, initialSpanY;
    /**
     * Edge slop in pixels, scaled for the screen density by ViewConfiguration.
     */
    public final float edgeSlop;

    public float maxX, maxY; // screen bounds minus the edge slop

    public BaseTouchDetector(Context context) {
        this.context = context;
        final ViewConfiguration config = ViewConfiguration.get(context);
        this.edgeSlop = config.getScaledEdgeSlop();
    }

    // Whether the first or second pointer lies within the edge slop of the screen
    public boolean isInvalidGesture(MotionEvent event) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
         // The bounds are recomputed on every call from the current display metrics.
         maxX = metrics.widthPixels - edgeSlop;
         maxY = metrics.heightPixels - edgeSlop;

        final float x1 = event.getRawX();
        final float y1 = event.getRawY();
        float x2 = 0, y2 = 0;

        if (event.getPointerCount() > 1) {
            // The second pointer's raw position is its view position plus the offset between the
            // first pointer's raw and view coordinates.
            x2 = event.getX(1) + (event.getRawX() - event.getX());
        }
        if (event.getPointerCount() > 1) {
            y2 = event.getY(1) + (event.getRawY() - event.getY());
        }

        final Integer flag1 = isIgnored(x1, y1);
        final Integer flag2 = isIgnored(x2, y2);

        // True when either pointer is flagged; the first clause adds nothing beyond the other two.
        return (flag1 != null && flag2 != null)
                || flag1 != null
                || flag2 != null;
    }

    private Integer isIgnored(float x, float y) {
        // Returns 1 for a point inside the slop band and null otherwise. For example, width 1080
        // and slop 24 give maxX 1056, so x 10 or x 1060 is flagged and x 500 is not.
        return (x < edgeSlop || y < edgeSlop || x > maxX || y > maxY) ? 1 : null;
    }

    public void updateState(MotionEvent event) {
        final MotionEvent initial = initialEvent;
        if (lastEvent != null) {
            // The old copy is recycled before it is replaced, which returns it to the MotionEvent
            // pool.
            lastEvent.recycle();
            lastEvent = null;
        }
        // A copy is kept because the system may reuse the passed event after dispatch.
        lastEvent = MotionEvent.obtain(event);
        final long currTime = event.getEventTime();
        final long initTime = initial.getEventTime();
        currentPressure = event.getPressure(event.getActionIndex());
        initialPressure = initial.getPressure(initial.getActionIndex());

        final float px0 = initialEvent.getX(0);
        final float py0 = initialEvent.getY(0);
        // Reading pointer index 1 needs both events to carry at least two pointers; otherwise
        // MotionEvent throws.
        final float px1 = initialEvent.getX(1);
        final float py1 = initialEvent.getY(1);
        initialSpanX = px1 - px0;
        // Spans run from pointer 0 to pointer 1 and can be negative. For example, points (100,
        // 200) and (300, 250) give spans of 200 and 50.
        initialSpanY = py1 - py0;

        final float x0 = event.getX(0);
        final float y0 = event.getY(0);
        final float x1 = event.getX(1);
        final float y1 = event.getY(1);
        this.spanX = x1 - x0;
        this.spanY = y1 - y0;
    }
}

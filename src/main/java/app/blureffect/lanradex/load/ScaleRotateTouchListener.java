/*
 * Touch handler that feeds every event to the view's scale detector and then runs a two-finger
 * rotation state machine on the view's MultiTouchDetector. After that it pans touchPoint with
 * single-finger drags. The detector's flags and snapshot event live on the view, so they carry
 * over between calls. The handler consumes every event and redraws the view each time.
 */
package app.blureffect.lanradex.load;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import app.bratetia.blureffect.lanradex.activity.bluTouchImageView;
import app.lanradex.touch.MultiTouchDetector;

public class ScaleRotateTouchListener implements View.OnTouchListener{
    public final bluTouchImageView imageView;

    public ScaleRotateTouchListener(bluTouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int pointerCount = event.getPointerCount();
        // The scale detector sees each event before rotation and panning are handled, whatever the
        // action.
        imageView.scaleDetector.onTouchEvent(event);

        // Two-finger rotation: updates the view's rotation while the gesture is in progress.
        MultiTouchDetector detector = imageView.gestureDetector;
        // Masking strips the pointer index, so a second finger's down or up matches
        // ACTION_POINTER_DOWN or ACTION_POINTER_UP.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (detector.gestureInProgress) {
            if (action == MotionEvent.ACTION_POINTER_UP) {
                detector.updateState(event);
                detector.resetState();
            } else if (action == MotionEvent.ACTION_MOVE) {
                detector.updateState(event);
                // initialEvent is replaced only when the rotation is applied. A skipped move is
                // therefore measured later against the older event.
                if (detector.currentPressure / detector.initialPressure > 0.0F) {
                    // The change in the span's angle is converted to degrees and subtracted. For
                    // example, an initial span of (1, 0) has angle 0, and a current span of (0, 1)
                    // has 90 degrees, so rotationAngle -= (0 - 90) and grows by 90.
                    imageView.rotationAngle -= (float) ((Math.atan2(detector.initialSpanY, detector.initialSpanX)
                            - Math.atan2(detector.spanY, detector.spanX)) * 180.0 / Math.PI);
                    // The old snapshot from MotionEvent.obtain is recycled before it is replaced,
                    // so pooled events are returned.
                    detector.initialEvent.recycle();
                    detector.initialEvent = MotionEvent.obtain(event);
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                detector.resetState();
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger starts a fresh attempt: state is cleared, the event is snapshotted,
            // and the gesture is checked before it is marked in progress.
            detector.resetState();
            detector.initialEvent = MotionEvent.obtain(event);
            detector.updateState(event);
            detector.invalidGesture = detector.isInvalidGesture(event);
            if (!detector.invalidGesture) {
                detector.gestureInProgress = true;
            }
        } else if (action == MotionEvent.ACTION_MOVE && detector.invalidGesture) {
            // A rejected gesture is checked again on every move until it becomes valid.
            detector.invalidGesture = detector.isInvalidGesture(event);
            if (!detector.invalidGesture) {
                detector.gestureInProgress = true;
            }
        }

        PointF capturedPoint = new PointF(event.getX(), event.getY());
        // Single-finger pan moves touchPoint by the distance since the last anchor. For example,
        // an anchor at (100, 100) and an event at (110, 95) shift touchPoint by +10 and -5.
        if (pointerCount == 1) {
            if (imageView.anchorPoint != null) {
                imageView.touchPoint.x += (capturedPoint.x - imageView.anchorPoint.x);
                imageView.touchPoint.y += (capturedPoint.y - imageView.anchorPoint.y);
            }
            imageView.anchorPoint = new PointF(capturedPoint.x, capturedPoint.y);
        } else {
            // Clearing the anchor during multi-touch makes the next one-finger event set a new
            // anchor without moving touchPoint.
            imageView.anchorPoint = null;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            imageView.anchorPoint = null;
        }
        imageView.invalidate();
        return true;
    }
}

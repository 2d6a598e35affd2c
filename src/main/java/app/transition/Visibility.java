/*
 * Captures each view's visibility and its position relative to the scene root, and turns a change
 * between shown and not shown into a fade. An appearing view fades its own alpha up. A vanishing
 * view is drawn once into a bitmap, and a copy carrying that picture fades on the root's overlay,
 * since the real view is already gone or hidden. ancestorFades skips views whose parent already
 * fades.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.cylatro.iphoneselficamera.R;

/**
 * Fades in the views that appear and fades out the views that vanish, whether removed from the
 * hierarchy or made invisible or gone.
 */
public class Visibility extends Transition {

    public static final String VISIBILITY = "app:visibility:visibility";
    // int[2]: where the view sits in the scene root, to place its copy on the root's overlay
    public static final String LOCATION = "app:visibility:location";

    @Override
    public void captureViewValues(ViewGroup sceneRoot, TransitionValues values) {
        View view = values.view;
        // Stored boxed as an Integer. isVisible unboxes it, so every captured TransitionValues it
        // reads must carry this key.
        values.values.put(VISIBILITY, view.getVisibility());
        int[] rootLocation = new int[2];
        sceneRoot.getLocationInWindow(rootLocation);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Window coordinates minus the root's: a root at (0,100) and a view at (20,150) give
        // (20,50), the offset used to place the overlay copy.
        location[0] -= rootLocation[0];
        location[1] -= rootLocation[1];
        values.values.put(LOCATION, location);
    }

    @Override
    public boolean isTransitionRequired(TransitionValues start, TransitionValues end) {
        // Null counts as not shown, so a view captured on one side only needs a transition only if
        // it is shown on that side.
        return isVisible(start) != isVisible(end);
    }

    /** A view is shown when it was captured (so it is in the hierarchy) and is VISIBLE. */
    public static boolean isVisible(TransitionValues values) {
        // INVISIBLE and GONE both count as not shown.
        return values != null && (Integer) values.values.get(VISIBILITY) == View.VISIBLE;
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues start,
                                   TransitionValues end) {
        boolean wasVisible = isVisible(start);
        boolean visible = isVisible(end);
        // end is non-null here because isVisible(end) is true, and the same holds for start in the
        // next branch.
        if (!wasVisible && visible && !ancestorFades(sceneRoot, end.view, false)) {
            return fadeIn(end.view);
        }
        if (wasVisible && !visible && !ancestorFades(sceneRoot, start.view, true)) {
            return fadeOut(sceneRoot, start);
        }
        return null;
    }

    /**
     * Whether an ancestor of view under the root also appears or vanishes: its fade already
     * covers view, and a second fade would show view twice.
     */
    public boolean ancestorFades(ViewGroup sceneRoot, View view, boolean inStart) {
        // Stops at the root, or at a parent that is not a View, such as the top of the window's
        // hierarchy.
        for (ViewParent parent = view.getParent(); parent instanceof View && parent != sceneRoot;
             parent = parent.getParent()) {
            TransitionValues own = getTransitionValues((View) parent, inStart);
            // For example, a parent shown in start whose matched end is null, as when it is
            // removed, counts as fading, and its children then make no animator of their own.
            if (own != null
                    && isVisible(own) != isVisible(getMatchedTransitionValues((View) parent, inStart))) {
                return true;
            }
        }
        return false;
    }

    public Animator fadeIn(final View view) {
        // The view's current alpha is the target, so a view at 0.5 fades from 0 to 0.5.
        final float alpha = view.getAlpha();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, alpha);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled fade still leaves the view at its own alpha
                view.setAlpha(alpha);
            }
        });
        return animator;
    }

    /**
     * Fades out a picture of the view on the root's overlay. The view itself is removed or
     * hidden already, and is left untouched.
     */
    public Animator fadeOut(final ViewGroup sceneRoot, TransitionValues start) {
        final View view = start.view;
        int width = view.getWidth();
        int height = view.getHeight();
        // A zero-sized view has nothing to show and createBitmap would throw, so it gets no
        // animator.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the origin by minus the scroll offset, so scrolled content lands at the bitmap's
        // top-left as it appears on screen.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        // draw() ignores the view's own visibility, so a gone view still draws its content
        view.draw(canvas);
        final View copy = new View(view.getContext());
        copy.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        // The overlay does not lay out its views, so the copy is placed by hand
        int[] location = (int[]) start.values.get(LOCATION);
        copy.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Placed at the captured LOCATION, which is relative to the root, matching the coordinates
        // the root's overlay draws in.
        copy.layout(location[0], location[1], location[0] + width, location[1] + height);

        // Made once per fade, so the start and end callbacks share the same listener object.
        final OverlayTransitionListener overlayListener =
                new OverlayTransitionListener(this, sceneRoot, copy, view);
        // Starts from the view's own alpha, so a half-transparent view does not jump to opaque.
        ObjectAnimator animator = ObjectAnimator.ofFloat(copy, View.ALPHA, view.getAlpha(), 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The copy goes on the overlay only once the fade starts: an animator dropped
                // before it starts leaves nothing behind.
                sceneRoot.getOverlay().add(copy);
                view.setTag(R.id.save_overlay_view, copy);
                // Takes the copy off the overlay while the transition is paused
                addListener(overlayListener);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleans up as soon as this fade ends or is cancelled, rather than when the last
                // animator of the transition ends, so no faded copy stays over the scene.
                overlayListener.onTransitionEnd(Visibility.this);
            }
        });
        return animator;
    }
}

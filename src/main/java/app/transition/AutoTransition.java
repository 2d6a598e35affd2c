/*
 * Extends the fades of Visibility with a move. Besides visibility and overlay location, it
 * captures each view's layout bounds and parent. A view that stays shown in the same parent but
 * changes bounds gets an animator that sets its left, top, right and bottom on each frame. A
 * visibility change always wins, so a view that both moves and appears only fades.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.RectEvaluator;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

/**
 * The default transition: views that vanish fade out, views that move or resize animate to
 * their new bounds, and views that appear fade in, all at the same time.
 */
public class AutoTransition extends Visibility {

    public static final String BOUNDS = "app:autoTransition:bounds";
    public static final String PARENT = "app:autoTransition:parent";

    // Sets the layout bounds directly; the next layout of the parent puts the same end bounds
    public static final Property<View, Rect> LAYOUT_BOUNDS =
            new Property<View, Rect>(Rect.class, "bounds") {
                @Override
                public Rect get(View view) {
                    return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }

                @Override
                public void set(View view, Rect bounds) {
                    view.setLeftTopRightBottom(bounds.left, bounds.top, bounds.right, bounds.bottom);
                }
            };

    @Override
    public void captureViewValues(ViewGroup sceneRoot, TransitionValues values) {
        // The superclass entries come first, since boundsChange reads them through isVisible.
        super.captureViewValues(sceneRoot, values);
        View view = values.view;
        values.values.put(BOUNDS,
                new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
        // The parent is kept by identity, so boundsChange can tell a move inside one parent from a
        // reparenting.
        values.values.put(PARENT, view.getParent());
    }

    @Override
    public boolean isTransitionRequired(TransitionValues start, TransitionValues end) {
        return super.isTransitionRequired(start, end) || boundsChange(start, end);
    }

    /**
     * A shown view that stays in the same parent with other bounds. Bounds are relative to the
     * parent, so they cannot be compared across parents.
     */
    public static boolean boundsChange(TransitionValues start, TransitionValues end) {
        // For example, bounds (0,0,100,50) then (20,0,120,50) under the same parent give true. The
        // same bounds, a hidden side or a new parent give false.
        return isVisible(start) && isVisible(end)
                && start.values.get(PARENT) == end.values.get(PARENT)
                && !start.values.get(BOUNDS).equals(end.values.get(BOUNDS));
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues start,
                                   TransitionValues end) {
        Animator fade = super.createAnimator(sceneRoot, start, end);
        // A non-null fade means visibility flipped, and boundsChange is then false anyway, since
        // it needs both sides shown. A null fade with no bounds change also returns null.
        if (fade != null || !boundsChange(start, end)) {
            return fade;
        }
        final View view = end.view;
        final Rect to = (Rect) end.values.get(BOUNDS);
        // RectEvaluator moves each edge linearly: halfway from (0,0,100,50) to (20,0,120,50) the
        // view is at (10,0,110,50).
        ObjectAnimator animator = ObjectAnimator.ofObject(view, LAYOUT_BOUNDS, new RectEvaluator(),
                (Rect) start.values.get(BOUNDS), to);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A stopped move puts the view where its layout wants it, as no new layout may
                // come to do it
                LAYOUT_BOUNDS.set(view, to);
            }
        });
        return animator;
    }
}

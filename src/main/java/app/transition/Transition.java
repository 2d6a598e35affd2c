/*
 * Base of the scene-change animations. captureValues walks the hierarchy under a root twice,
 * before and after a change, filling mStartValues and mEndValues with each view's values and its
 * id, name and item-id lookups. TransitionManager pairs the two sides into index-aligned lists.
 * createAnimators then asks the subclass for one animator per pair and registers each in the
 * per-thread running map. runAnimators starts those still registered and reports the end once all
 * have ended. pause and resume act on the started animators, and clone gives a fresh copy for each
 * run.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * A transition captures values of the views under a scene root before and after a change, and
 * makes the animators that play the change. Subclasses choose the values and the animators;
 * TransitionManager pairs the start and end values and drives the steps.
 */
public abstract class Transition implements Cloneable {

    // The ways a start view can be paired with an end view, as TransitionManager reads mMatchOrder
    public static final int MATCH_INSTANCE = 1;
    public static final int MATCH_NAME = 2;
    public static final int MATCH_ID = 3;
    public static final int MATCH_ITEM_ID = 4;

    /**
     * In milliseconds. createAnimators sets it on every animator, overriding any duration a
     * subclass gave.
     */
    public static final long DURATION = 300;

    // Every animator made on this thread and not yet ended, with what it animates. Held strongly,
    // so a paused transition stays alive until it is resumed.
    public static ThreadLocal<ArrayMap<Animator, AnimationInfo>> runningAnimators =
            new ThreadLocal<ArrayMap<Animator, AnimationInfo>>();

    /**
     * clearValues and clone replace these maps rather than clear them, so a map handed out earlier
     * keeps its old contents.
     */
    public TransitionValuesMaps mStartValues = new TransitionValuesMaps();
    public TransitionValuesMaps mEndValues = new TransitionValuesMaps();
    // Filled by TransitionManager, index-aligned: entry i of each list is the same view, or null
    // on the side where it is absent
    public ArrayList<TransitionValues> mStartValuesList;
    public ArrayList<TransitionValues> mEndValuesList;
    /**
     * clone copies this array, so changing the order on one copy leaves the other alone.
     */
    public int[] mMatchOrder = {MATCH_INSTANCE, MATCH_NAME, MATCH_ID, MATCH_ITEM_ID};
    // Made by createAnimators and not yet started
    public ArrayList<Animator> mAnimators = new ArrayList<Animator>();
    // Started and not yet ended; the transition ends when this empties
    public ArrayList<Animator> mCurrentAnimators = new ArrayList<Animator>();
    public ArrayList<TransitionListener> mListeners = new ArrayList<TransitionListener>();
    /**
     * Set by pause and cleared by resume. Both return at once when it already holds the wanted
     * value, so listeners hear each change only once.
     */
    public boolean mPaused;

    /**
     * In this class, end fires when the last started animator ends, or at once when none start.
     * Pause and resume fire only on a real change, and nothing here calls onTransitionCancel.
     */
    public interface TransitionListener {
        void onTransitionEnd(Transition transition);

        void onTransitionCancel(Transition transition);

        void onTransitionPause(Transition transition);

        void onTransitionResume(Transition transition);
    }

    /**
     * What a running animator animates: TransitionManager compares it with a new transition's
     * values to decide whether the animator is replaced.
     */
    public static class AnimationInfo {
        public final View mView;
        /**
         * Compared with the new run's window, so animators in another window never block a view.
         */
        public final WindowIdApi18 mWindowId;
        // The values the animator heads for; null when the view leaves the hierarchy
        public final TransitionValues mValues;
        public final Transition mTransition;

        public AnimationInfo(View view, WindowIdApi18 windowId, TransitionValues values,
                             Transition transition) {
            mView = view;
            mWindowId = windowId;
            mValues = values;
            mTransition = transition;
        }
    }

    /** Adds the values a subclass animates to values, captured from values.view. */
    public abstract void captureViewValues(ViewGroup sceneRoot, TransitionValues values);

    /**
     * Returns the animator for one pair of values, or null when nothing changes. start or end is
     * null when the view is absent on that side.
     */
    public abstract Animator createAnimator(ViewGroup sceneRoot, TransitionValues start,
                                            TransitionValues end);

    /** Returns whether going from start to end needs an animation. Either may be null. */
    public abstract boolean isTransitionRequired(TransitionValues start, TransitionValues end);

    /**
     * Each thread gets its own map, made on first use and kept for the thread's life.
     */
    public static ArrayMap<Animator, AnimationInfo> getRunningAnimators() {
        ArrayMap<Animator, AnimationInfo> animators = runningAnimators.get();
        if (animators == null) {
            animators = new ArrayMap<Animator, AnimationInfo>();
            runningAnimators.set(animators);
        }
        return animators;
    }

    public void addListener(TransitionListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(TransitionListener listener) {
        mListeners.remove(listener);
    }

    /** Every view under the scene root takes part. */
    public boolean isValidTarget(View view) {
        // Null is the only view refused. A subclass can narrow this to skip views, and their
        // children are still visited.
        return view != null;
    }

    /**
     * Captures the start or end values of every view under sceneRoot. The root itself is left
     * out: it is the stage whose overlay shows vanishing views.
     */
    public void captureValues(ViewGroup sceneRoot, boolean start) {
        // Clearing first drops both the old map and the paired list on that side, so stale values
        // from an earlier capture never mix in.
        clearValues(start);
        TransitionValuesMaps maps = start ? mStartValues : mEndValues;
        for (int i = 0; i < sceneRoot.getChildCount(); i++) {
            captureHierarchy(sceneRoot, sceneRoot.getChildAt(i), maps);
        }
    }

    private void captureHierarchy(ViewGroup sceneRoot, View view, TransitionValuesMaps maps) {
        // A refused view is not captured, but the walk below still reaches its children.
        if (isValidTarget(view)) {
            TransitionValues values = new TransitionValues(view);
            captureViewValues(sceneRoot, values);
            maps.mViewValues.put(view, values);

            int id = view.getId();
            if (id != View.NO_ID) {
                // A repeated id maps to null. With two views of id 5, the first puts itself and
                // the second finds the key and puts null. Any third also puts null, since the key
                // stays present.
                maps.mIdValues.put(id, maps.mIdValues.indexOfKey(id) >= 0 ? null : view);
            }
            String name = view.getTransitionName();
            if (name != null) {
                // containsKey is true even for a null value, so a name that was once duplicated
                // stays null.
                maps.mNameValues.put(name, maps.mNameValues.containsKey(name) ? null : view);
            }
            // An item's id lasts while adapter views recycle their children, if the adapter says so
            ViewParent parent = view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> adapterView = (AdapterView<?>) parent;
                Adapter adapter = adapterView.getAdapter();
                if (adapter != null && adapter.hasStableIds()) {
                    // The id comes from the view's current position in the adapter view, so it
                    // names the item rather than the recycled child.
                    long itemId = adapterView.getItemIdAtPosition(adapterView.getPositionForView(view));
                    maps.mItemIdValues.put(itemId,
                            maps.mItemIdValues.indexOfKey(itemId) >= 0 ? null : view);
                }
            }
        }
        // Children of every group are visited depth first, in child order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                captureHierarchy(sceneRoot, group.getChildAt(i), maps);
            }
        }
    }

    /** Drops the start or end values, and the pairing made from them. */
    public void clearValues(boolean start) {
        if (start) {
            mStartValues = new TransitionValuesMaps();
            mStartValuesList = null;
        } else {
            mEndValues = new TransitionValuesMaps();
            mEndValuesList = null;
        }
    }

    /** The values captured for view on the start or the end side, or null. */
    public TransitionValues getTransitionValues(View view, boolean start) {
        // Reads the raw maps, so it works before TransitionManager has built the paired lists.
        return (start ? mStartValues : mEndValues).mViewValues.get(view);
    }

    /**
     * The values paired with view's values on the other side: with viewInStart, the end values
     * matched to view's start values. Null if view is unpaired or not captured on that side.
     */
    public TransitionValues getMatchedTransitionValues(View view, boolean viewInStart) {
        ArrayList<TransitionValues> own = viewInStart ? mStartValuesList : mEndValuesList;
        ArrayList<TransitionValues> other = viewInStart ? mEndValuesList : mStartValuesList;
        // Before pairing, or after clearValues on either side, nothing is matched.
        if (own == null || other == null) {
            return null;
        }
        // Linear scan by identity. If start entry 2 holds view v, end entry 2 is returned, and it
        // may be null when v is removed.
        for (int i = 0; i < own.size(); i++) {
            TransitionValues values = own.get(i);
            if (values != null && values.view == view) {
                return other.get(i);
            }
        }
        return null;
    }

    /**
     * Makes an animator for each pair of the aligned lists. The maps are mStartValues and
     * mEndValues, which subclasses read through getTransitionValues.
     */
    public void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues,
                                TransitionValuesMaps endValues,
                                ArrayList<TransitionValues> startValuesList,
                                ArrayList<TransitionValues> endValuesList) {
        ArrayMap<Animator, AnimationInfo> running = getRunningAnimators();
        // Taken from the root, so every animator of this run records the root's window.
        WindowIdApi18 windowId = new WindowIdApi18(sceneRoot);
        for (int i = 0; i < startValuesList.size(); i++) {
            TransitionValues start = startValuesList.get(i);
            TransitionValues end = endValuesList.get(i);
            // At least one side of each pair must be non-null. The end view is preferred, as it is
            // the one that stays or appears.
            View view = end != null ? end.view : start.view;
            // TransitionManager has cancelled the animators these values replace. One still
            // running on the view already heads for the same values, so it is left to finish.
            if (isAnimating(running, view, windowId)) {
                continue;
            }
            // Null means no change for this pair, and the pair is then neither registered nor
            // started.
            Animator animator = createAnimator(sceneRoot, start, end);
            if (animator != null) {
                animator.setDuration(DURATION);
                // Registered before start, so a later TransitionManager pass can find and drop it.
                // The end values are null for a leaving view.
                running.put(animator, new AnimationInfo(view, windowId, end, this));
                mAnimators.add(animator);
            }
        }
    }

    /**
     * Matches by view identity and equal window. Two detached views both have a null window, which
     * counts as equal.
     */
    private static boolean isAnimating(ArrayMap<Animator, AnimationInfo> running, View view,
                                       WindowIdApi18 windowId) {
        for (int i = 0; i < running.size(); i++) {
            AnimationInfo info = running.valueAt(i);
            if (info.mView == view && windowId.equals(info.mWindowId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the animators made by createAnimators. The transition ends when the last one ends,
     * or at once when there are none.
     */
    public void runAnimators() {
        ArrayMap<Animator, AnimationInfo> running = getRunningAnimators();
        ArrayList<Animator> toStart = new ArrayList<Animator>();
        for (Animator animator : mAnimators) {
            // TransitionManager drops a not yet started animator from the map when newer values
            // replace it
            if (running.containsKey(animator)) {
                toStart.add(animator);
            }
        }
        // Cleared so that a second call starts nothing twice.
        mAnimators.clear();
        // All are listed before any starts, so one that ends early does not end the transition
        mCurrentAnimators.addAll(toStart);
        for (Animator animator : toStart) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removed first, so an animator started again elsewhere no longer calls back
                    // into this transition.
                    animation.removeListener(this);
                    // The animator leaves the per-thread map and the current list together, so a
                    // new run no longer sees its view as animating.
                    getRunningAnimators().remove(animation);
                    mCurrentAnimators.remove(animation);
                    // This also runs for cancelled animators, since Animator sends onAnimationEnd
                    // after a cancel.
                    if (mCurrentAnimators.isEmpty()) {
                        notifyListeners(listener -> listener.onTransitionEnd(Transition.this));
                    }
                }
            });
            animator.start();
        }
        if (toStart.isEmpty()) {
            // With nothing to start, the end is reported at once, so listeners waiting for it are
            // not left waiting.
            notifyListeners(listener -> listener.onTransitionEnd(this));
        }
    }

    /**
     * Pauses the running animators while a new transition captures its start values. All of
     * them belong to sceneRoot, the root this transition runs on.
     */
    public void pause(ViewGroup sceneRoot) {
        if (mPaused) {
            return;
        }
        for (int i = mCurrentAnimators.size() - 1; i >= 0; i--) {
            mCurrentAnimators.get(i).pause();
        }
        mPaused = true;
        notifyListeners(listener -> listener.onTransitionPause(this));
    }

    public void resume(ViewGroup sceneRoot) {
        if (!mPaused) {
            return;
        }
        for (int i = mCurrentAnimators.size() - 1; i >= 0; i--) {
            mCurrentAnimators.get(i).resume();
        }
        mPaused = false;
        notifyListeners(listener -> listener.onTransitionResume(this));
    }

    // Listeners are called from a copy, as they may remove themselves from inside the callback
    private void notifyListeners(Consumer<TransitionListener> call) {
        for (TransitionListener listener : new ArrayList<TransitionListener>(mListeners)) {
            call.accept(listener);
        }
    }

    /**
     * A copy with the same kind, match order and listeners, but no values and no animators, so
     * it can run on one root while the original is reused.
     */
    @Override
    public Transition clone() {
        try {
            // Object.clone copies every field shallowly. Each mutable field is then replaced, so
            // the copy shares no list, map or match order with this one.
            Transition clone = (Transition) super.clone();
            clone.mStartValues = new TransitionValuesMaps();
            clone.mEndValues = new TransitionValuesMaps();
            clone.mStartValuesList = null;
            clone.mEndValuesList = null;
            clone.mMatchOrder = mMatchOrder.clone();
            clone.mAnimators = new ArrayList<Animator>();
            clone.mCurrentAnimators = new ArrayList<Animator>();
            // Listeners are copied, so both transitions notify the same objects, but adding one to
            // the clone leaves this one alone.
            clone.mListeners = new ArrayList<TransitionListener>(mListeners);
            clone.mPaused = false;
            return clone;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because Transition implements Cloneable.
            throw new AssertionError(e);
        }
    }
}

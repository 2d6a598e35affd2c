/*
 * Runs delayed scene transitions. beginTransition records start values of a laid-out view tree; on
 * the next pre-draw, TransitionPreDrawListener records end values, pairs start and end values view
 * by view, stops old animators the new values replace, and lets the transition create and run its
 * animators. The static sceneRoots list marks roots with a pending transition, so at most one is
 * queued per root. A per-thread, weakly held map tracks transitions running on each root so they
 * can be paused during start capture and resumed afterwards.
 */
package app.transition;

import android.animation.Animator;
import android.util.ArrayMap;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.cylatro.iphoneselficamera.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * This class manages the set-up and control of scene transitions.
 */
public class TransitionManager {

    /**
     * Used when beginTransition receives null; each call clones it, so captured values go to the
     * clone rather than this shared instance.
     */
    public static Transition defaultTransition = new AutoTransition();

    // Scene roots whose transition is waiting for the next pre-draw
    public static ArrayList<ViewGroup> sceneRoots = new ArrayList<ViewGroup>();

    /**
     * Per-thread map from scene root to its running transitions, held through a WeakReference so
     * it can be collected when nothing else references it; getRunningTransitions then builds an
     * empty one.
     */
    public static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>
            runningTransitions = new ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>();

    /**
     * Captures the current state of the laid-out scene root and animates its changes
     * on the next frame. Running transitions on the root are paused meanwhile.
     *
     * @param sceneRoot  The root of the view hierarchy to animate.
     * @param transition The transition to run, or null for the default transition.
     */
    public static void beginTransition(ViewGroup sceneRoot, Transition transition) {
        // A root already pending or not yet laid out is ignored, so the second of two calls before
        // the next frame has no effect and its transition is dropped.
        if (sceneRoots.contains(sceneRoot) || !sceneRoot.isLaidOut()) {
            return;
        }
        sceneRoots.add(sceneRoot);
        if (transition == null) {
            transition = defaultTransition;
        }

        // The clone receives the captured values, leaving the caller's transition object reusable.
        final Transition transitionClone = transition.clone();
        ArrayList<Transition> currentTransitions =
                getRunningTransitions().getOrDefault(sceneRoot, null);

        // Running transitions stay paused while start values are captured; onPreDraw resumes them
        // after end values are taken.
        if (currentTransitions != null && currentTransitions.size() > 0) {
            for (Transition runningTransition : currentTransitions) {
                runningTransition.pause(sceneRoot);
            }
        }
        // true records start values; onPreDraw later records end values with false.
        if (transitionClone != null) {
            transitionClone.captureValues(sceneRoot, true);
        }

        Scene sceneObject =
                (Scene) sceneRoot.getTag(R.id.transition_current_scene);
        // throw null raises a NullPointerException, so this must not be called on a root that has
        // a current Scene tag.
        if (sceneObject != null) {
            // leaving a current scene is not supported
            throw null;
        }
        sceneRoot.setTag(R.id.transition_current_scene, null);

        if (transitionClone != null) {
            // One object serves as both listeners, so whichever fires first, pre-draw or detach,
            // removes both registrations.
            TransitionPreDrawListener listener =
                    new TransitionPreDrawListener(transitionClone, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }


    /**
     * Returns this thread's map of running transitions per scene root,
     * creating it if needed.
     */
    public static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        // A cleared WeakReference and a missing one are treated alike: a new empty map is stored
        // for this thread and returned.
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions =
                TransitionManager.runningTransitions.get();
        if (runningTransitions != null) {
            ArrayMap<ViewGroup, ArrayList<Transition>> transitions = runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions =
                new ArrayMap<ViewGroup, ArrayList<Transition>>();
        runningTransitions = new WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>(transitions);
        TransitionManager.runningTransitions.set(runningTransitions);
        return transitions;
    }

    /**
     * Plays the pending transition on the next pre-draw of the scene root, or drops it
     * when the root is detached first.
     */
    public static class TransitionPreDrawListener
            implements ViewTreeObserver.OnPreDrawListener,
            View.OnAttachStateChangeListener {

        public Transition transition;
        public ViewGroup sceneRoot;

        public TransitionPreDrawListener(Transition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        /**
         * Every return path yields true, so the frame is always allowed to draw.
         */
        @Override
        public boolean onPreDraw() {
            // Don't start the transition if it's no longer pending.
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
            // remove returns false when the detach listener has already dropped this root, and
            // then nothing is played.
            if (!sceneRoots.remove(sceneRoot)) {
                return true;
            }

            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions =
                    getRunningTransitions();
            ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
            ArrayList<Transition> previousRunningTransitions = null;

            // Registers the new transition as running on this root, copying any earlier ones first
            // so they can be resumed once end values are captured.
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<Transition>();
                runningTransitions.put(sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                previousRunningTransitions = new ArrayList<Transition>(currentTransitions);
            }
            currentTransitions.add(transition);
            // Removes the transition from the root's list when it ends, looking the list up in the
            // map captured here.
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
                    currentTransitions.remove(transition);
                    transition.removeListener(this);
                }
            });

            // Records end values of the tree as laid out for this frame.
            transition.captureValues(sceneRoot, false);

            if (previousRunningTransitions != null) {
                for (Transition previousTransition : previousRunningTransitions) {
                    previousTransition.resume(sceneRoot);
                }
            }

            // Pair start and end values in the transition's match order
            transition.mStartValuesList = new ArrayList<>();
            transition.mEndValuesList = new ArrayList<>();
            TransitionValuesMaps startMaps = transition.mStartValues;
            TransitionValuesMaps endMaps = transition.mEndValues;
            // Working copies of view-keyed values; each matched pair is removed from both, so a
            // view is paired at most once and index i of the two lists refers to the same pairing.
            ArrayMap unmatchedStart = new ArrayMap<>(startMaps.mViewValues);
            ArrayMap unmatchedEnd = new ArrayMap<>(endMaps.mViewValues);
            // Passes run in mMatchOrder; views claimed by an earlier pass are absent from the
            // copies in later passes.
            for (int i = 0; i < transition.mMatchOrder.length; i++) {
                switch (transition.mMatchOrder[i]) {
                    case Transition.MATCH_INSTANCE: {
                        // same view instance
                        int index = unmatchedStart.size();
                        // Walks backwards so removeAt(index) does not shift entries still to be
                        // visited.
                        while (--index >= 0) {
                            View view = (View) unmatchedStart.keyAt(index);
                            if (view != null && transition.isValidTarget(view)) {
                                // The end entry is removed even when its view fails isValidTarget,
                                // in which case the start value stays unmatched and that end value
                                // is no longer in the unmatched list.
                                TransitionValues end = (TransitionValues) unmatchedEnd.remove(view);
                                if (end != null && transition.isValidTarget(end.view)) {
                                    TransitionValues start = (TransitionValues) unmatchedStart.removeAt(index);
                                    transition.mStartValuesList.add(start);
                                    transition.mEndValuesList.add(end);
                                }
                            }
                        }
                        break;
                    }
                    case Transition.MATCH_NAME: {
                        // same transition name
                        ArrayMap startNames = startMaps.mNameValues;
                        ArrayMap endNames = endMaps.mNameValues;
                        int count = startNames.size();
                        // Pairs views with equal transition names; both values must still be
                        // unmatched, otherwise the pair is skipped.
                        for (int j = 0; j < count; j++) {
                            View startView = (View) startNames.valueAt(j);
                            if (startView != null && transition.isValidTarget(startView)) {
                                View endView = (View) endNames.get(startNames.keyAt(j));
                                if (endView != null && transition.isValidTarget(endView)) {
                                    TransitionValues start = (TransitionValues) unmatchedStart.getOrDefault(startView, null);
                                    TransitionValues end = (TransitionValues) unmatchedEnd.getOrDefault(endView, null);
                                    if (start != null && end != null) {
                                        transition.mStartValuesList.add(start);
                                        transition.mEndValuesList.add(end);
                                        unmatchedStart.remove(startView);
                                        unmatchedEnd.remove(endView);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case Transition.MATCH_ID: {
                        // same view id
                        SparseArray<View> startIds = startMaps.mIdValues;
                        SparseArray<View> endIds = endMaps.mIdValues;
                        int count = startIds.size();
                        // Same pairing as the name pass, keyed by view id.
                        for (int j = 0; j < count; j++) {
                            View startView = startIds.valueAt(j);
                            if (startView != null && transition.isValidTarget(startView)) {
                                View endView = endIds.get(startIds.keyAt(j));
                                if (endView != null && transition.isValidTarget(endView)) {
                                    TransitionValues start = (TransitionValues) unmatchedStart.getOrDefault(startView, null);
                                    TransitionValues end = (TransitionValues) unmatchedEnd.getOrDefault(endView, null);
                                    if (start != null && end != null) {
                                        transition.mStartValuesList.add(start);
                                        transition.mEndValuesList.add(end);
                                        unmatchedStart.remove(startView);
                                        unmatchedEnd.remove(endView);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case Transition.MATCH_ITEM_ID: {
                        // same item id
                        LongSparseArray<View> startItemIds = startMaps.mItemIdValues;
                        LongSparseArray<View> endItemIds = endMaps.mItemIdValues;
                        int count = startItemIds.size();
                        // Same pairing again, keyed by item id.
                        for (int j = 0; j < count; j++) {
                            View startView = startItemIds.valueAt(j);
                            if (startView != null && transition.isValidTarget(startView)) {
                                View endView = endItemIds.get(startItemIds.keyAt(j));
                                if (endView != null && transition.isValidTarget(endView)) {
                                    TransitionValues start = (TransitionValues) unmatchedStart.getOrDefault(startView, null);
                                    TransitionValues end = (TransitionValues) unmatchedEnd.getOrDefault(endView, null);
                                    if (start != null && end != null) {
                                        transition.mStartValuesList.add(start);
                                        transition.mEndValuesList.add(end);
                                        unmatchedStart.remove(startView);
                                        unmatchedEnd.remove(endView);
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
            // Leftover start values pair with null ends and leftover ends with null starts,
            // keeping both lists the same length. Example under MATCH_INSTANCE with starts {A, B}
            // and ends {A, C}: the pairs are (A, A), (B, null) and (null, C).
            for (int i = 0; i < unmatchedStart.size(); i++) {
                TransitionValues start = (TransitionValues) unmatchedStart.valueAt(i);
                if (transition.isValidTarget(start.view)) {
                    transition.mStartValuesList.add(start);
                    transition.mEndValuesList.add(null);
                }
            }
            for (int i = 0; i < unmatchedEnd.size(); i++) {
                TransitionValues end = (TransitionValues) unmatchedEnd.valueAt(i);
                if (transition.isValidTarget(end.view)) {
                    transition.mEndValuesList.add(end);
                    transition.mStartValuesList.add(null);
                }
            }

            // Cancel or drop running animators in this window that the new values replace
            ArrayMap runningAnimators = Transition.getRunningAnimators();
            int numOldAnims = runningAnimators.size();
            // Only animators recorded for the same window as this root are considered.
            WindowIdApi18 windowId = new WindowIdApi18(sceneRoot);
            // Walks backwards because entries may be removed from the map during the loop.
            for (int i = numOldAnims - 1; i >= 0; i--) {
                Animator anim = (Animator) runningAnimators.keyAt(i);
                if (anim != null) {
                    Transition.AnimationInfo oldInfo =
                            (Transition.AnimationInfo) runningAnimators.getOrDefault(anim, null);
                    if (oldInfo != null && oldInfo.mView != null && windowId.equals(oldInfo.mWindowId)) {
                        TransitionValues oldValues = oldInfo.mValues;
                        View oldView = oldInfo.mView;
                        TransitionValues startValues = transition.getTransitionValues(oldView, true);
                        TransitionValues endValues = transition.getMatchedTransitionValues(oldView, true);
                        // When the view has no new start or matched end values, its raw end values
                        // in mEndValues are used instead.
                        if (startValues == null && endValues == null) {
                            endValues = transition.mEndValues.mViewValues.get(oldView);
                        }
                        // An old animator is stopped only when this transition has values for its
                        // view and the old transition judges the change from its values to the new
                        // end values as needing animation; a running or started animator is
                        // cancelled, one not yet started is just removed from the map.
                        boolean cancel = (startValues != null || endValues != null)
                                && oldInfo.mTransition.isTransitionRequired(oldValues, endValues);
                        if (cancel) {
                            if (anim.isRunning() || anim.isStarted()) {
                                anim.cancel();
                            } else {
                                runningAnimators.remove(anim);
                            }
                        }
                    }
                }
            }
            // Animators are built from the paired lists, whose equal indices line up start and end
            // values.
            transition.createAnimators(sceneRoot, transition.mStartValues, transition.mEndValues,
                    transition.mStartValuesList, transition.mEndValuesList);
            transition.runAnimators();

            return true;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        /**
         * Detach before the next pre-draw: both registrations are removed, the root leaves
         * sceneRoots so a late pre-draw does nothing, the paused transitions are resumed and the
         * captured start values are cleared.
         */
        @Override
        public void onViewDetachedFromWindow(View v) {
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
            sceneRoots.remove(sceneRoot);

            ArrayList<Transition> runningTransitions = getRunningTransitions().get(sceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (Transition runningTransition : runningTransitions) {
                    runningTransition.resume(sceneRoot);
                }
            }
            transition.clearValues(true);
        }
    }

}

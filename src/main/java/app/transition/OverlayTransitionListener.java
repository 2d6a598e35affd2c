/*
 * Keeps a view placed in the scene root's overlay in step with a Visibility transition. It removes
 * the view from the overlay while the transition is paused and puts it back on resume. On end it
 * clears the saved-overlay tag on the original view, removes the overlay view and unregisters
 * itself from the transition.
 */
package app.transition;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import app.cylatro.iphoneselficamera.R;

import java.util.ArrayList;

public class OverlayTransitionListener extends TransitionListenerAdapter {

    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View originalView;
    public final Visibility transition;

    public OverlayTransitionListener(Visibility transition, ViewGroup sceneRoot,
                                     View overlayView, View originalView) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.originalView = originalView;
    }

    @Override
    public void onTransitionPause(Transition transition) {
        sceneRoot.getOverlay().remove(overlayView);
    }

    @Override
    public void onTransitionResume(Transition transition) {
        // Re-adding needs a parentless view; if the view was attached elsewhere meanwhile, every
        // current animator of the transition is cancelled and each registered listener receives
        // onTransitionCancel.
        if (overlayView.getParent() == null) {
            sceneRoot.getOverlay().add(overlayView);
        } else {
            // The overlay view already has a parent, so cancel the transition
            int numOldAnims = this.transition.mCurrentAnimators.size();
            for (int i = numOldAnims - 1; i >= 0; i--) {
                Animator anim = this.transition.mCurrentAnimators.get(i);
                anim.cancel();
            }

            if (this.transition.mListeners != null && this.transition.mListeners.size() > 0) {
                // Listeners are notified from a copy, so a listener that removes itself during
                // onTransitionCancel does not disturb the loop.
                ArrayList<Transition.TransitionListener> listeners =
                        (ArrayList<Transition.TransitionListener>) this.transition.mListeners.clone();
                int numListeners = listeners.size();
                for (int i = 0; i < numListeners; ++i) {
                    listeners.get(i).onTransitionCancel(this.transition);
                }
            }
        }
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        originalView.setTag(R.id.save_overlay_view, null);
        sceneRoot.getOverlay().remove(overlayView);
        transition.removeListener(this);
    }

}

/*
 * Implements each of the four TransitionListener callbacks as an empty method, so a subclass
 * overrides only the ones it reacts to, such as onTransitionEnd.
 */
package app.transition;

/**
 * A TransitionListener that does nothing, for listeners that need only some of the callbacks.
 */
public class TransitionListenerAdapter implements Transition.TransitionListener {

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}

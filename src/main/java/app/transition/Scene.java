package app.transition;

/**
 * A scene set on a root with the R.id.transition_current_scene tag. Only the type is needed:
 * TransitionManager refuses to leave a scene, and never sets one.
 */
public class Scene {
}

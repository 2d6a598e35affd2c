/*
 * Holds one view's captured properties. The view is fixed, and each transition adds its entries to
 * values during capture and reads them back when building animators.
 */
package app.transition;

import android.view.View;

import java.util.HashMap;

/**
 * The property values of one view, captured before or after a scene change.
 */
public class TransitionValues {

    public final View view;

    // Keyed by "app:<class>:<property>" so the properties of different transitions never clash
    public final HashMap<String, Object> values = new HashMap<String, Object>();

    public TransitionValues(View view) {
        this.view = view;
    }
}

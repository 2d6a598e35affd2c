/*
 * Collects one side's captures. captureHierarchy fills all four maps in one walk, and
 * TransitionManager reads the lookups to pair views.
 */
package app.transition;

import android.util.ArrayMap;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;

/**
 * The values captured on one side of a transition (start or end), with the lookups that
 * TransitionManager uses to pair a start view with an end view.
 */
public class TransitionValuesMaps {

    /**
     * Holds every captured view, keyed by the view itself, whether or not it has an id, name or
     * item id.
     */
    public final ArrayMap<View, TransitionValues> mViewValues = new ArrayMap<View, TransitionValues>();

    // In the three lookups below a key held by two views maps to null: it cannot tell them apart,
    // so it pairs neither.
    public final ArrayMap<String, View> mNameValues = new ArrayMap<String, View>();
    public final SparseArray<View> mIdValues = new SparseArray<View>();
    public final LongSparseArray<View> mItemIdValues = new LongSparseArray<View>();
}

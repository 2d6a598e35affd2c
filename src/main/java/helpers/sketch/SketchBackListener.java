/*
 * Forwards each click to the activity's onBackPressed, so any change to back handling there
 * applies to the button as well.
 */
package helpers.sketch;

import android.view.View;

import app.zennonex.ActivitySketch;

/**
 * The sketch screen's back button takes the same path as the back key.
 */
public class SketchBackListener implements View.OnClickListener {
    public final ActivitySketch activity;

    public SketchBackListener(ActivitySketch activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

/*
 * Dialog button handler that returns the editor to its starting view whichever button was pressed:
 * it resets settings, then view state, zoom and matrix, and then redraws.
 */
package app.bratetia.blureffect.listeners;

import android.content.DialogInterface;

import app.bratetia.blureffect.bluMainActivity;

public class ResetEditorClickListener implements DialogInterface.OnClickListener {

    public final bluMainActivity activity;

    public ResetEditorClickListener(bluMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetSettings();
        activity.touchImageView.resetState();
        // Scale is forced to 1 before applyScale, so any zoom level, such as 3x, goes back to the
        // unzoomed size.
        activity.touchImageView.scale = 1.0f;
        activity.touchImageView.applyScale();
        activity.touchImageView.resetMatrix();
        activity.touchImageView.refreshImage();
    }
}

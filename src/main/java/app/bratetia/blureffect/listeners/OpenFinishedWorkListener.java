/*
 * Runs when an ad is dismissed and opens the finished-work screen, passing the activity's saved
 * image path.
 */
package app.bratetia.blureffect.listeners;

import android.content.Intent;

import app.norrelia.AdManager;
import app.bratetia.blureffect.bluFinishedWork;
import app.bratetia.blureffect.bluMainActivity;

public class OpenFinishedWorkListener implements AdManager.AdDismissCallback {

    public final bluMainActivity activity;

    public OpenFinishedWorkListener(bluMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        Intent intent = new Intent(activity, bluFinishedWork.class);
        // The path is read at dismissal time, so the new screen receives whatever savedImagePath
        // holds after any save done before the ad.
        intent.putExtra("imageSaveLocation", activity.savedImagePath);
        activity.startActivity(intent);
    }
}

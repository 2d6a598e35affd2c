/*
 * Opens the finished-work screen once an ad is dismissed. It passes the activity's savedPath under
 * the "imageSaveLocation" extra.
 */
package app.blureffect.lanradex.load;

import android.content.Intent;

import app.norrelia.AdManager.AdDismissCallback;
import app.bratetia.blureffect.bluFinishedWork;
import app.bratetia.blureffect.lanradex.activity.bluLanraDexActivity;

public class FinishedWorkLauncher implements AdDismissCallback {

    public final bluLanraDexActivity activity;

    public FinishedWorkLauncher(bluLanraDexActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onDismissed() {
        // The held activity is both the Intent's context and the source of savedPath, so the path
        // is read when the ad closes, not when the launcher is built.
        Intent intent = new Intent(activity, bluFinishedWork.class);
        intent.putExtra("imageSaveLocation", activity.savedPath);
        activity.startActivity(intent);
    }
}

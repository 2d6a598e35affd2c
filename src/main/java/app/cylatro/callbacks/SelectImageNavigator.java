/*
 * Ad dismissal callback that opens SelectImageListActivity from the Activitystart screen, so the
 * image list appears only after onDismissed is called.
 */
package app.cylatro.callbacks;

import android.content.Intent;

import app.norrelia.AdManager.AdDismissCallback;
import app.cylatro.iphoneselficamera.Activitystart;
import app.cylatro.iphoneselficamera.SelectImageListActivity;

public class SelectImageNavigator implements AdDismissCallback {
    public final Activitystart activity;

    public SelectImageNavigator(Activitystart activity) {
        this.activity = activity;
    }


    @Override
    public void onDismissed() {
        activity.startActivity(
                new Intent(activity, SelectImageListActivity.class)
        );
    }
}

package app.cylatro.callbacks;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import app.cylatro.iphoneselficamera.Activitystart;

/**
 * OK of the permission rationale dialog: asks again for the six permissions under code 123, the
 * code Activitystart.onRequestPermissionsResult handles.
 */
public class PermissionRationaleListener implements DialogInterface.OnClickListener {
    public final Activitystart activity;

    public PermissionRationaleListener(Activitystart activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 123);
    }
}

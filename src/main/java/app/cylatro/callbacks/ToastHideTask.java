/*
 * Runnable that hides the camera screen's toastView by setting it to GONE, so the view no longer
 * takes layout space.
 */
package app.cylatro.callbacks;

import android.view.View;

import app.cylatro.iphoneselficamera.CameraActivity;

public class ToastHideTask implements Runnable {
    public final CameraActivity.CameraCallback host;

    public ToastHideTask(CameraActivity.CameraCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.toastView.setVisibility(View.GONE);
    }
}

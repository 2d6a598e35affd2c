/*
 * Runnable that starts the toast animation on the toastView of the activity reached through the
 * given CameraCallback. It only starts the animation and does not change visibility.
 */
package app.cylatro.callbacks;

import android.view.animation.AnimationUtils;

import app.cylatro.iphoneselficamera.CameraActivity;
import app.cylatro.iphoneselficamera.R;

public class ToastAnimationTask implements Runnable {
    public final CameraActivity.CameraCallback host;

    public ToastAnimationTask(CameraActivity.CameraCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.toastView.startAnimation(
                AnimationUtils.loadAnimation(host.activity, R.anim.toast)
        );
    }
}

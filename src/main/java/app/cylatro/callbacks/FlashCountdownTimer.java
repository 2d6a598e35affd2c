/*
 * Drives a self-timer: each tick fades in and shows the activity's countdown value, and the finish
 * takes the shot. When the camera flash is ON or AUTO, the finish switches the flash to TORCH,
 * records the previous mode in activity.flashState, and plays the shutter sound and calls
 * takePicture after 500 ms. With any other flash setting it shoots at once.
 */
package app.cylatro.callbacks;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.AnimationUtils;

import app.cylatro.iphoneselficamera.CameraActivity;
import app.cylatro.iphoneselficamera.R;

import com.otaliastudios.cameraview.controls.Flash;

public class FlashCountdownTimer extends CountDownTimer {
    public final CameraActivity activity;

    public FlashCountdownTimer(CameraActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Flash FLASH_TORCH = Flash.TORCH;
        // Clears the countdown digit before the shot is taken.
        activity.countdownText.setText("");
        if (activity.camera.getFlash() == Flash.ON) {
            // flashState records the mode that was active before the switch to TORCH: 2 for ON, 1
            // for AUTO, 0 otherwise.
            activity.flashState = 2;
            activity.camera.setFlash(FLASH_TORCH);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (activity.shutterSoundEnabled) {
                        activity.shutterSound.start();
                    }
                    activity.camera.takePicture();
                }
            }, 500L);
        } else if (activity.camera.getFlash() == Flash.AUTO) {
            activity.flashState = 1;
            activity.camera.setFlash(FLASH_TORCH);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (activity.shutterSoundEnabled) {
                        activity.shutterSound.start();
                    }
                    activity.camera.takePicture();
                }
            }, 500L);
        } else {
            activity.flashState = 0;
            if (activity.shutterSoundEnabled) {
                activity.shutterSound.start();
            }

            activity.camera.takePicture();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.countdownText.startAnimation(
                AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fadeout)
        );
        // Shows the value and then decrements it; for example, countdown 3 shows 3 and leaves 2
        // for the next tick.
        activity.countdownText.setText(String.valueOf(activity.countdown));
        activity.countdown--;
    }
}

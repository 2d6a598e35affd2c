/*
 * Runnable that takes a picture with the activity's camera, first playing the shutter sound if the
 * activity has it enabled.
 */
package app.cylatro.callbacks;

import app.cylatro.iphoneselficamera.CameraActivity;

public class ShutterResetTask implements Runnable {
    public final CameraActivity activity;

    public ShutterResetTask(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.shutterSoundEnabled) {
            activity.shutterSound.start();
        }

        activity.camera.takePicture();
    }
}

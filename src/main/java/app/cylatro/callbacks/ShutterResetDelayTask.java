/*
 * Runnable that plays the CameraActivity's shutter sound when shutterSoundEnabled is set, then
 * asks the activity's camera to take a picture.
 */
package app.cylatro.callbacks;

import app.cylatro.iphoneselficamera.CameraActivity;

public class ShutterResetDelayTask implements Runnable {
    public final CameraActivity activity;

    public ShutterResetDelayTask(CameraActivity activity) {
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

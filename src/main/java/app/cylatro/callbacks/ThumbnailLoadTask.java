/*
 * Runnable that shows a just-saved photo file in the camera screen's thumbnail view and then plays
 * the fade_out animation on that view.
 */
package app.cylatro.callbacks;

import android.net.Uri;
import android.view.animation.AnimationUtils;

import app.cylatro.iphoneselficamera.CameraActivity;
import app.cylatro.iphoneselficamera.R;

import com.bumptech.glide.Glide;

import java.io.File;

public class ThumbnailLoadTask implements Runnable {
    public final CameraActivity activity;
    public final File file;

    public ThumbnailLoadTask(CameraActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        Glide.with(activity).load(file.getAbsolutePath()).into(activity.thumbnailView);
        // Glide delivers its load asynchronously, while setImageURI sets the image at once from
        // the same file, so the thumbnail changes before Glide finishes.
        activity.thumbnailView.setImageURI(Uri.fromFile(file));
        activity.thumbnailView.startAnimation(
                AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out)
        );
    }
}

package app.pipframe;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.Toast;

import app.cylatro.callbacks.media.FileUtils;
import app.pip.Activity_Image_Editor;
import app.pip.Activitypipimage;

import java.io.File;
import java.io.IOException;

/**
 * YES of the save question: the picture as composed on screen is saved as a JPEG and opened in
 * the share screen.
 */
public class ConfirmYesListener implements DialogInterface.OnClickListener {
    public final Activitypipimage activity;

    public ConfirmYesListener(Activitypipimage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bitmap picture = Bitmap.createBitmap(activity.flPip.getWidth(), activity.flPip.getHeight(), Bitmap.Config.ARGB_8888);
        activity.flPip.draw(new Canvas(picture));
        File file;
        try {
            file = FileUtils.saveJpeg(picture, "PIP_");
        } catch (IOException e) {
            Toast.makeText(activity, "Unable to save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, Activity_Image_Editor.class);
        intent.putExtra("imageUri", Uri.fromFile(file).toString());
        activity.startActivity(intent);
    }
}

package helpers.sketch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.cylatro.callbacks.media.FileUtils;
import app.pip.Activity_Image_Editor;
import app.zennonex.ActivitySketch;

import java.io.File;
import java.io.IOException;

/**
 * Done: the sketch as shown is saved as a JPEG and opened in the share screen.
 */
public class SketchDoneListener implements View.OnClickListener {
    public final ActivitySketch activity;

    public SketchDoneListener(ActivitySketch activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bitmap sketch = ((BitmapDrawable) activity.targetImage.getDrawable()).getBitmap();
        File file;
        try {
            file = FileUtils.saveJpeg(sketch, "SKETCH_");
        } catch (IOException e) {
            Toast.makeText(activity, "Unable to save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, Activity_Image_Editor.class);
        intent.putExtra("imageUri", Uri.fromFile(file).toString());
        activity.startActivity(intent);
    }
}

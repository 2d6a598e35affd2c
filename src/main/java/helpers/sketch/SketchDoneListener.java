/*
 * Handles the sketch screen's done button: it takes the bitmap currently shown in the activity's
 * target image and passes it, with the "SKETCH_" prefix, to Activity_Image_Editor.showSaved.
 */
package helpers.sketch;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.pip.Activity_Image_Editor;
import app.zennonex.ActivitySketch;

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
        // The cast needs the image view to hold a BitmapDrawable, which setImageBitmap (as the
        // seek listener uses) leaves there; any other drawable would throw ClassCastException.
        Bitmap sketch = ((BitmapDrawable) activity.targetImage.getDrawable()).getBitmap();
        Activity_Image_Editor.showSaved(activity, sketch, "SKETCH_");
    }
}

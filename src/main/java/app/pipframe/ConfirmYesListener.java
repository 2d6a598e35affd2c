/*
 * Turns the picture as laid out in flPip into one bitmap and passes it, with the PIP_ prefix, to
 * Activity_Image_Editor.showSaved.
 */
package app.pipframe;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.pip.Activity_Image_Editor;
import app.pip.Activitypipimage;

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
        // flPip must already be laid out, because createBitmap throws on a width or height of
        // zero.
        Bitmap picture = Bitmap.createBitmap(activity.flPip.getWidth(), activity.flPip.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints flPip with all its children, so the background, the inset photo and the
        // frame become one image.
        activity.flPip.draw(new Canvas(picture));
        Activity_Image_Editor.showSaved(activity, picture, "PIP_");
    }
}

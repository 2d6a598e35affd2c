/*
 * Glide target that receives a loaded bitmap and makes it the editor's new image. It stores a
 * mutable ARGB_8888 copy as the view's source, applies blur at the current radius, and then resets
 * settings, view state, zoom and matrix before redrawing. Last, it marks the selected button and
 * layout with the selected color and the default button with the default color.
 */
package app.bratetia.blureffect.listeners;

import android.graphics.Bitmap;

import app.bratetia.blureffect.bluMainActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MainBitmapTarget extends SimpleTarget {
    public final bluMainActivity activity;

    public MainBitmapTarget(bluMainActivity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap loadedBitmap = (Bitmap) resource;

        // work on a mutable copy of the loaded bitmap
        activity.touchImageView.sourceBitmap = loadedBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // This runs after the source is replaced, so the blur works on the new bitmap at whatever
        // radius the view already holds.
        activity.applyBlur(activity.getApplicationContext(), activity.touchImageView.blurRadius);
        activity.resetSettings();
        activity.touchImageView.resetState();
        // Scale is set to 1 before applyScale so the new image starts unzoomed, e.g. a previous
        // 2.5x zoom is dropped.
        activity.touchImageView.scale = 1.0f;
        activity.touchImageView.applyScale();
        activity.touchImageView.resetMatrix();
        activity.touchImageView.refreshImage();

        activity.selectedButton.setBackgroundColor(activity.selectedColor);
        activity.selectedLayout.setBackgroundColor(activity.selectedColor);
        activity.defaultButton.setBackgroundColor(activity.defaultColor);
    }
}

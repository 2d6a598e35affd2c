/*
 * Glide target that, once the bitmap is decoded at the requested size, replaces the editor's image
 * and resets its blur state. Every field it writes is static on bluLanraDexActivity, and the held
 * activity instance only supplies the application context.
 */
package app.blureffect.lanradex.load;

import android.graphics.Bitmap;
import android.graphics.PointF;

import app.bratetia.blureffect.lanradex.activity.bluLanraDexActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class PreviewReadyLoader extends SimpleTarget {

    public final bluLanraDexActivity activity;

    public PreviewReadyLoader(bluLanraDexActivity activity, int width, int height) {
        super(width, height);
        this.activity=activity;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap loadedBitmap=(Bitmap)resource;
        // Moves the shared touch point far outside the new image's bounds, at negative
        // coordinates.
        bluLanraDexActivity.imageView.touchPoint = new PointF(-5000,-5000);
        // A mutable ARGB_8888 copy is kept and the blur reads from that copy.
        bluLanraDexActivity.originalBitmap = loadedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        bluLanraDexActivity.bitmapWidth = loadedBitmap.getWidth();
        bluLanraDexActivity.bitmapHeight = loadedBitmap.getHeight();
        if (Math.min(bluLanraDexActivity.bitmapWidth, bluLanraDexActivity.bitmapHeight) < 1024) {
        }
        bluLanraDexActivity.blurredBitmap = bluLanraDexActivity.blurBitmap(activity.getApplicationContext(), bluLanraDexActivity.originalBitmap, 25);
        bluLanraDexActivity.imageView.setImageBitmap(bluLanraDexActivity.blurredBitmap);
        // The mask takes the loaded bitmap's width and height with one 8-bit alpha value per
        // pixel, so it lines up with the original pixel for pixel.
        bluLanraDexActivity.imageView.resultBitmap = Bitmap.createBitmap(bluLanraDexActivity.bitmapWidth, bluLanraDexActivity.bitmapHeight, Bitmap.Config.ALPHA_8);
        bluLanraDexActivity.imageView.isActive = false;
        bluLanraDexActivity.shapeAdapter.notifyDataSetChanged();
        // Shapes are re-initialised only after the adapter is notified and the new mask exists.
        // The selection index is set to -1 afterwards, and invalidate then redraws everything.
        bluLanraDexActivity.imageView.initShapes();
        bluLanraDexActivity.imageView.itemIndex = -1;
        bluLanraDexActivity.imageView.invalidate();
    }
}

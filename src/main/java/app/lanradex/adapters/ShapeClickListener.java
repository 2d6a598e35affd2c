/*
 * Click handler for one shape thumbnail, acting on the shared bluTouchImageView in
 * bluLanraDexActivity. Tapping the shape that is already selected in the same category toggles the
 * view between the original bitmap with the mask shader and the blurred bitmap with the bitmap
 * shader. Tapping any other shape selects it: it loads that shape's bitmaps, records the category
 * and item index, recenters and unrotates the shape, and refreshes the adapter so the highlight
 * moves. Both paths end by invalidating the view.
 */
package app.lanradex.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import app.bratetia.blureffect.lanradex.activity.bluLanraDexActivity;
import app.bratetia.blureffect.lanradex.activity.bluTouchImageView;

public class ShapeClickListener implements View.OnClickListener {
    public final ShapeAdapter adapter;

    public final int position;

    @Override
    public void onClick(View view) {
        // The shape icon is set first on every click, before either branch replaces the image with
        // a bitmap.
        bluLanraDexActivity.imageView.setImageResource(bluLanraDexActivity.shapeIcons[bluLanraDexActivity.selectedCategory][this.position]);
        bluTouchImageView touchImage = bluLanraDexActivity.imageView;
        // The first shape tap activates the touch view, and ShapeAdapter checks that flag before
        // drawing the highlight.
        if (!touchImage.isActive) {
            touchImage.isActive = true;
        }

        bluTouchImageView imageView;
        ImageView touchImg;
        Bitmap bitmap;
        // A repeat tap is one whose category and item match what the view recorded at the last new
        // selection.
        if (touchImage.categoryIndex == bluLanraDexActivity.selectedCategory && (imageView = bluLanraDexActivity.imageView).itemIndex == this.position) {
            if (imageView.useSourceImage) {
                imageView.paint.setShader(imageView.maskShader);
                touchImg = bluLanraDexActivity.imageView;
                bitmap = bluLanraDexActivity.originalBitmap;
            } else {
                imageView.paint.setShader((imageView).bitmapShader);
                touchImg = bluLanraDexActivity.imageView;
                bitmap = bluLanraDexActivity.blurredBitmap;
            }
            touchImg.setImageBitmap(bitmap);
            imageView = bluLanraDexActivity.imageView;
            // The flag flips on each repeat tap. A new selection sets it true, so the next tap
            // shows the original bitmap with maskShader and sets it false. The tap after that
            // shows the blurred bitmap with bitmapShader and sets it true again.
            imageView.useSourceImage ^= true;
        } else {
            touchImg = bluLanraDexActivity.imageView;
            touchImage.paint.setShader(((bluTouchImageView) (touchImg)).bitmapShader);
            bluLanraDexActivity.imageView.setImageBitmap(bluLanraDexActivity.blurredBitmap);
            imageView = bluLanraDexActivity.imageView;
            // Because this sets the flag true, the next tap on the same shape switches to the
            // original bitmap.
            imageView.useSourceImage = true;
            imageView.categoryIndex = bluLanraDexActivity.selectedCategory;
            bluLanraDexActivity.imageView.itemIndex = this.position;
            // Rebinds the shape rows so the hover overlay follows the new itemIndex.
            this.adapter.notifyDataSetChanged();
            imageView = bluLanraDexActivity.imageView;
            // Each newly selected shape starts at the view's center point.
            imageView.touchPoint.set(imageView.centerPoint);
            bluLanraDexActivity.imageView.maskBitmap = BitmapFactory.decodeResource(this.adapter.context.getResources(), bluLanraDexActivity.shapeIcons[bluLanraDexActivity.selectedCategory][this.position]);
            // maskBitmap keeps the decoded shape, while sourceBitmap is a mutable ALPHA_8 copy
            // that holds only its alpha channel.
            bluLanraDexActivity.imageView.sourceBitmap = BitmapFactory.decodeResource(this.adapter.context.getResources(), bluLanraDexActivity.shapeIcons[bluLanraDexActivity.selectedCategory][this.position]).copy(Bitmap.Config.ALPHA_8, true);
            bluLanraDexActivity.imageView.overlayResId = bluLanraDexActivity.shapeRawIds[bluLanraDexActivity.selectedCategory][this.position];
            imageView = bluLanraDexActivity.imageView;
            // bitmapSize takes the mask's width, and the rotation restarts at zero for each new
            // shape.
            imageView.bitmapSize = imageView.maskBitmap.getWidth();
            imageView = bluLanraDexActivity.imageView;
            imageView.rotationAngle = 0.0F;
            Canvas canvas = new Canvas(bluLanraDexActivity.imageView.resultBitmap);
        }

        touchImage = bluLanraDexActivity.imageView;
        touchImage.invalidate();
    }

    public ShapeClickListener(ShapeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

/*
 * Handles touches on the image view in one of two ways. It paints a blurred brush stroke, or it
 * pans the image when no stroke is being drawn. Each event's point is raised by the brush seek
 * bar, mapped to image coordinates through matrixValues, then handled by action. A down starts
 * three paths, a move extends them from historical samples, and an up commits shapePath to the
 * canvas and starts SaveTask. Shared state lives on bluTouchImageView. The view's matrix and a
 * dirty region are refreshed at the end of every event.
 */
package app.bratetia.blureffect.listeners;

import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import app.bratetia.blureffect.bluTouchImageView;

public class ShapeDrawTouchListener implements View.OnTouchListener
{
    public final bluTouchImageView imageView;

    public ShapeDrawTouchListener(bluTouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        imageView.scaleDetector.onTouchEvent(event);
        imageView.pointerCount = event.getPointerCount();
        // The point is raised above the finger by three times the seek bar progress. For example,
        // a progress of 20 draws 60 px above the touch.
        imageView.touchPoint = new PointF(event.getX(), event.getY() - imageView.brushSeekBar.getProgress() * 3.0F);
        // Maps view coordinates to image coordinates through the matrix's translation and
        // scale. For example, x 300 with translation 100 and scale 2
        // gives 100. Skew is ignored.
        imageView.imageX = (imageView.touchPoint.x - imageView.matrixValues[Matrix.MTRANS_X]) / imageView.matrixValues[Matrix.MSCALE_X];
        imageView.imageY = (imageView.touchPoint.y - imageView.matrixValues[Matrix.MTRANS_Y]) / imageView.matrixValues[Matrix.MSCALE_Y];
        int evCount;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // While drawing, the stroke width and blur follow scaleFactor and the shader uses
                // shapeMatrix, so the on-screen preview matches the zoomed image.
                imageView.paint.setStrokeWidth(imageView.brushSize * imageView.scaleFactor);
                imageView.paint.setMaskFilter(new BlurMaskFilter(imageView.scaleFactor * 30f, BlurMaskFilter.Blur.NORMAL));
                imageView.paint.getShader().setLocalMatrix(imageView.shapeMatrix);
                imageView.lastX = imageView.touchPoint.x;
                imageView.lastY = imageView.touchPoint.y;
                imageView.downPoint.set(imageView.touchPoint);
                imageView.startPoint.set(imageView.downPoint);
                // Modes 1 and 3 never start a stroke, so in those modes a drag only pans.
                if (imageView.mode != 1 && imageView.mode != 3) {
                    imageView.drawing = true;
                    imageView.overlayView.setVisibility(View.VISIBLE);
                }
                // drawPath holds only the brush circle at the current point. shapePath collects
                // image coordinates, and tracePath collects view coordinates.
                imageView.drawPath.reset();
                imageView.drawPath.moveTo(imageView.touchPoint.x, imageView.touchPoint.y);
                imageView.drawPath.addCircle(imageView.touchPoint.x, imageView.touchPoint.y, imageView.scaleFactor * imageView.brushSize / 2, Path.Direction.CW);
                imageView.shapePath.moveTo(imageView.imageX, imageView.imageY);
                imageView.tracePath.moveTo(imageView.touchPoint.x, imageView.touchPoint.y);
                imageView.updatePath();
                break;
            case MotionEvent.ACTION_UP:
                // A drag that drew no stroke may have panned shapeMatrix, so matrixValues is
                // refreshed before later strokes map points through it.
                if (!imageView.drawing) imageView.shapeMatrix.getValues(imageView.matrixValues);
                int moveY = (int) Math.abs(imageView.touchPoint.y - imageView.startPoint.y);
                int moveX = (int) Math.abs(imageView.touchPoint.x - imageView.startPoint.x);
                // Less than 3 px of movement on both axes counts as a tap. For example, a touch
                // from (100, 100) to (102, 101) triggers performClick.
                if (moveX < 3 && moveY < 3) {
                    imageView.performClick();
                }
                if (imageView.drawing) {
                    // shapePath is in image coordinates, so the stroke is committed with the
                    // unscaled brush width, an unscaled blur and an identity shader matrix.
                    imageView.paint.setStrokeWidth(imageView.brushSize);
                    imageView.paint.setMaskFilter(new BlurMaskFilter(30f, BlurMaskFilter.Blur.NORMAL));
                    imageView.paint.getShader().setLocalMatrix(new Matrix());
                    imageView.canvas.drawPath(imageView.shapePath, imageView.paint);
                    bluTouchImageView.applyTouch(imageView, imageView.touchPoint.x, imageView.touchPoint.y);
                    // Running SaveTask asynchronously.
                    imageView.new SaveTask().execute();
                }
                imageView.overlayView.setVisibility(View.INVISIBLE);
                imageView.drawPath.reset();
                imageView.shapePath.reset();
                imageView.tracePath.reset();
                imageView.drawing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (imageView.mode != 1 && imageView.mode != 3 && imageView.drawing) {
                    bluTouchImageView.applyTouch(imageView, imageView.touchPoint.x, imageView.touchPoint.y);
                    // Batched historical samples are replayed first, so a fast stroke keeps its
                    // intermediate points and the dirty rectangle grows to cover each one.
                    evCount = event.getHistorySize();
                    for (int i = 0; i < evCount; i++) {
                        float pointX = event.getHistoricalX(i);
                        float pointY = event.getHistoricalY(i) - imageView.brushSeekBar.getProgress() * 3.0F;

                        if (pointX < imageView.dirtyRect.left) {
                            imageView.dirtyRect.left = pointX;
                        } else if (pointX > imageView.dirtyRect.right) {
                            imageView.dirtyRect.right = pointX;
                        }

                        if (pointY < imageView.dirtyRect.top) {
                            imageView.dirtyRect.top = pointY;
                        } else if (pointY > imageView.dirtyRect.bottom) {
                            imageView.dirtyRect.bottom = pointY;
                        }

                        // drawPath is reset for every sample, so only the circle at the latest
                        // point remains.
                        imageView.drawPath.reset();
                        imageView.drawPath.moveTo(pointX, pointY);
                        imageView.drawPath.addCircle(pointX, pointY, imageView.scaleFactor * imageView.brushSize / 2, Path.Direction.CW);
                        imageView.shapePath.lineTo((pointX - imageView.matrixValues[Matrix.MTRANS_X]) / imageView.matrixValues[Matrix.MSCALE_X], (pointY - imageView.matrixValues[Matrix.MTRANS_Y]) / imageView.matrixValues[Matrix.MSCALE_Y]);
                        imageView.tracePath.lineTo(pointX, pointY);
                    }
                    imageView.drawPath.reset();
                    imageView.drawPath.moveTo(imageView.touchPoint.x, imageView.touchPoint.y);
                    imageView.drawPath.addCircle(imageView.touchPoint.x, imageView.touchPoint.y, imageView.scaleFactor * imageView.brushSize / 2, Path.Direction.CW);
                    imageView.shapePath.lineTo(imageView.imageX, imageView.imageY);
                    imageView.tracePath.lineTo(imageView.touchPoint.x, imageView.touchPoint.y);
                    imageView.updatePath();

                    // The limit is 1.3 times the overlay's width. For example, an overlay 200 wide
                    // gives 260.
                    int height_limit = (int) (imageView.overlayView.getWidth() * 1.3);
                    Animation slideAnimation;
                    // If movingUp is already true, the overlay slides down. Otherwise, with a 260
                    // limit, an imageHeight of 1000 and a touch at (100, 800), x is 260 or less
                    // and 800 is not below 740, so the overlay slides up and movingUp becomes
                    // true.
                    if (imageView.touchPoint.x <= height_limit && imageView.touchPoint.y <= height_limit && imageView.movingUp || imageView.touchPoint.x > height_limit || imageView.touchPoint.y < imageView.imageHeight - height_limit || imageView.movingUp) {
                        //Setting move state.
                        imageView.movingUp = false;

                        //Setting TranslateAnimation so that the overlay slides down.
                        slideAnimation = new TranslateAnimation(0, 0, 0, imageView.imageHeight - imageView.overlayView.getWidth());
                        slideAnimation.setDuration(500);
                        slideAnimation.setFillAfter(false);
                        slideAnimation.setAnimationListener(imageView.new AnimationListener());
                        imageView.overlayView.startAnimation(slideAnimation);
                    } else {
                        //Setting move state.
                        imageView.movingUp = true;

                        //Setting TranslateAnimation so that the overlay slides up.
                        slideAnimation = new TranslateAnimation(0, 0, 0, -(imageView.imageHeight - imageView.overlayView.getWidth()));
                        slideAnimation.setDuration(500);
                        slideAnimation.setFillAfter(false);
                        slideAnimation.setAnimationListener(imageView.new AnimationListener());
                        imageView.overlayView.startAnimation(slideAnimation);
                    }
                } else {
                    // The image pans only when this event and the previous one both have a single
                    // pointer, so it does not jump when a pinch ends.
                    if (imageView.lastPointerCount == 1 && imageView.pointerCount == 1) {
                        imageView.shapeMatrix.postTranslate(imageView.touchPoint.x - imageView.downPoint.x,
                                imageView.touchPoint.y - imageView.downPoint.y);
                    }
                    imageView.downPoint.set(imageView.touchPoint.x, imageView.touchPoint.y);
                }
                break;
            case (MotionEvent.ACTION_POINTER_UP):
                // Lifting one of several fingers in mode 2 returns the view to mode 0.
                if (imageView.mode == 2)
                    imageView.mode = 0;
                break;
        }
        // Saved after the switch so the next move's pan check can compare against this event.
        imageView.lastPointerCount = imageView.pointerCount;

        imageView.setImageMatrix(imageView.shapeMatrix);

        //Invalidating dirty rectangle in order to draw it again.
        float halfWidth = imageView.paint.getStrokeWidth() / 2;
        imageView.invalidate(
                (int) (imageView.dirtyRect.left - halfWidth),
                (int) (imageView.dirtyRect.top - halfWidth),
                (int) (imageView.dirtyRect.right + halfWidth),
                (int) (imageView.dirtyRect.bottom + halfWidth));

        //Storing the new last point.
        imageView.lastX = imageView.touchPoint.x;
        imageView.lastY = imageView.touchPoint.y;
        return true;
    }
}

/*
 * Composites a movable, pinch-scalable shape over a photo. Each draw copies the blurred or
 * original image held in static fields of bluLanraDexActivity, stamps the shape's alpha mask at
 * the touch point through a shader over the original image, and can add an SVG border on top.
 * onMeasure builds baseMatrix as a fit-centre mapping from drawable to view and stores its values
 * in matrixValues, which onDraw uses to turn touchPoint from view coordinates into bitmap pixels.
 * initShapes must run before the first draw that finds originalBitmap set, since it creates the
 * paint, canvases, shape bitmaps and scale used there. The scale listener resizes the shape
 * through bitmapSize and maskBitmap.
 */
package app.bratetia.blureffect.lanradex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.blureffect.lanradex.load.ScaleRotateTouchListener;
import app.lanradex.touch.MultiTouchDetector;

import com.caverock.androidsvg.SVG;

import java.io.IOException;
import java.io.InputStream;

@SuppressLint("AppCompatCustomView")
public class bluTouchImageView extends ImageView {

    /**
     * Bitmap pixels per on-screen pixel, set in initShapes and used to size and place the shape in
     * bitmap coordinates.
     */
    public float scale;
    /**
     * Unscaled shape mask; pinch rescaling always starts from this copy, so repeated gestures do
     * not compound resampling loss.
     */
    public Bitmap sourceBitmap;
    /**
     * Full-size ALPHA_8 target that receives the positioned shape before it is painted onto the
     * frame; it is recreated on each draw.
     */
    public Bitmap resultBitmap;
    public Shader maskShader;
    /**
     * Working copy of the shape at bitmapSize pixels, replaced on every scale step.
     */
    public Bitmap maskBitmap;
    public Paint paint;
    public Canvas frameCanvas;
    public Bitmap overlayBitmap;
    public ScaleGestureDetector scaleDetector;
    public MultiTouchDetector gestureDetector;
    public Matrix shapeMatrix;
    /**
     * Copy of the blurred or original image, rebuilt on each draw and shown as the view's bitmap.
     */
    public Bitmap frameBitmap;
    public Shader bitmapShader;
    public Context context;
    /**
     * Side of the square shape in mask pixels; it starts at the decoded icon width and is kept
     * between 100 and 1200 by the pinch handler.
     */
    public int bitmapSize;
    public Canvas maskCanvas;
    public float density;
    /**
     * True starts the frame from the blurred image so only the shape shows the original; false
     * starts from the original everywhere.
     */
    public boolean useSourceImage = true;
    public boolean isActive = false;
    /**
     * Both points start at -5000, so the shape lands far outside the bitmap until touchPoint is
     * moved onto the image.
     */
    public PointF centerPoint = new PointF(-5000.0f, -5000.0f);
    public PointF touchPoint = new PointF(-5000.0f, -5000.0f);
    public int categoryIndex = 0;
    /**
     * Column in shapeIcons of the selected shape; -1 falls back to the first column.
     */
    public int itemIndex = 6;
    public float rotationAngle = 0.0f;
    public float zoomFactor = 1.0f;
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * Holds the height at which the mapping was last recomputed.
     */
    public int lastHeight = 0;
    /**
     * Size of the drawable after fit-centre scaling, used with zoomFactor to clamp the
     * translation.
     */
    public float contentWidth;
    public float contentHeight;
    public int blurRadius;
    public PointF anchorPoint;
    public Matrix baseMatrix; // essential Matrix that defines the ImageView-photo mapping
    public float[] matrixValues;

    public int overlayResId = app.cylatro.iphoneselficamera.R.raw.b_7;

    public bluTouchImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        super.setClickable(true);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new MultiTouchDetector(context, new GestureListener());
        baseMatrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(baseMatrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new ScaleRotateTouchListener(this));
        setDrawingCacheEnabled(true);
    }

    /**
     * Renders an SVG raw resource into a square ARGB bitmap of finalSize times density pixels,
     * rotated by rotationAngle. It returns null on OutOfMemoryError or any other exception, such
     * as a parse failure, and the stream is closed before drawing, with close errors ignored.
     */
    public Bitmap renderOverlay(Resources resources, int resId, int finalSize) {
        try {
            float VECTOR_RESOLUTION = 370.0f;
            int scaledSize = (int) (((float) finalSize) * density);
            InputStream stream = resources.openRawResource(resId);
            SVG svg;
            try {
                svg = SVG.getFromInputStream(stream);
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
            Bitmap overlay = Bitmap.createBitmap(scaledSize, scaledSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(overlay);
            canvas.save();
            // Example: finalSize 200 at density 2 gives scaledSize 400, a pivot of (200, 200) and
            // a scale of 400 / (2 × 370) ≈ 0.54, so a drawing 370 units wide covers the 200-pixel
            // region at the top-left, rotated about its centre.
            canvas.rotate(rotationAngle, (((float) scaledSize) / 2.0f) / density, (((float) scaledSize) / 2.0f) / density);
            // Fit the vector drawing to the bitmap size
            canvas.scale(((float) scaledSize / (density * VECTOR_RESOLUTION)), ((float) scaledSize) / (VECTOR_RESOLUTION * density));
            svg.renderToCanvas(canvas);
            canvas.restore();
            return overlay;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sizes come from the measure specs, not from the final measured size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Recompute the mapping when the measured size changes
        if (lastHeight != viewWidth || lastHeight != viewHeight) {
            // Ignore empty sizes
            if (viewWidth == 0 || viewHeight == 0) {
                return;
            }
            lastHeight = viewHeight;

            // baseMatrix is rebuilt only at zoom 1; at any other zoom the current matrix is kept
            // and only clamped below.
            if (zoomFactor == 1) {
                // Reinit our baseMatrix
                Drawable drawable = getDrawable();
                if (drawable == null
                        || drawable.getIntrinsicWidth() == 0
                        || drawable.getIntrinsicHeight() == 0) {
                    return;
                }

                int drawableWidth = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();

                float widthRatio = viewWidth / (float) drawableWidth;
                float heightRatio = viewHeight / (float) drawableHeight;
                // The smaller ratio scales the whole drawable into the view, and the leftover
                // space is split on both sides. Example: a 1080×1920 view and a 2000×1000 drawable
                // give ratios 0.54 and 1.92, scale 0.54, content 1080×540, dx 0 and dy (1920 −
                // 540) / 2 = 690.
                float scale = Math.min(widthRatio, heightRatio);

                float dx = 0;
                float dy = 0;
                baseMatrix.setScale(scale, scale);
                dy = (viewHeight - (drawableHeight * scale)) / 2;
                dx = (viewWidth - (drawableWidth * scale)) / 2;
                baseMatrix.postTranslate(dx, dy);

                // Get the size of the content as stretched by the base Matrix
                contentWidth = (viewWidth - 2 * dx);
                contentHeight = (viewHeight - 2 * dy);

                centerPoint = new PointF(viewWidth / 2, viewHeight / 2);
                Rect contentRect = new Rect((int) dx, (int) dy, (int) contentWidth + (int) dx, (int) contentHeight + (int) dy);

                setImageMatrix(baseMatrix);
            }

            // Check if after resizing imageMatrix some of the empty space
            // on the left/right/top/bottom appears
            baseMatrix.getValues(matrixValues);
            float matrixX = matrixValues[Matrix.MTRANS_X];
            float matrixY = matrixValues[Matrix.MTRANS_Y];

            // The content size times zoomFactor is what the view shows, so each axis gets the
            // shift that pulls the translation back into range. A drawable that is missing at zoom
            // 1 ends the method early and leaves matrixValues untouched.
            float deltaX = clampOffset(matrixX, viewWidth, contentWidth * zoomFactor);
            float deltaY = clampOffset(matrixY, viewHeight, contentHeight * zoomFactor);

            if (deltaX != 0 || deltaY != 0) {
                baseMatrix.postTranslate(deltaX, deltaY);
            }
            // onDraw reads these values to map touchPoint, so they must reflect the final matrix.
            baseMatrix.getValues(matrixValues);
        }
    }

    /**
     * Returns the shift that brings matrixOffset into the allowed range, or 0 if it is already
     * inside. Content no larger than the view may sit anywhere from 0 to viewSize − objectSize;
     * larger content must cover the view, so its offset must lie between viewSize − objectSize and
     * 0. Example: view 1080 and object 540 with offset 600 give −60; object 2160 with offset 100
     * gives −100.
     */
    public float clampOffset(float matrixOffset, float viewSize, float objectSize) {

        float min = viewSize - objectSize;
        float max = 0;

        if (objectSize <= viewSize) {
            min = 0;
            max = viewSize - objectSize;
        }

        float offset = 0;
        if (matrixOffset < min) {
            offset = -matrixOffset + min;
        } else if (matrixOffset > max) {
            offset = -matrixOffset + max;
        }

        return offset;
    }


    /**
     * Reads the original and blurred bitmaps, the shape icon table and the sizes from static
     * fields of bluLanraDexActivity, so those must be set first. The paint's shader samples the
     * original image with clamped edges. The icon is decoded twice into separate ALPHA_8 copies,
     * one kept as the rescaling source and one as the working mask. It also resets rotation to 0
     * and useSourceImage to true.
     */
    public void initShapes() {
        this.bitmapShader = new BitmapShader(bluLanraDexActivity.originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.maskShader = new BitmapShader(bluLanraDexActivity.blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setShader(this.bitmapShader);
        if (this.itemIndex != -1) {
            this.maskBitmap = BitmapFactory.decodeResource(getResources(), bluLanraDexActivity.shapeIcons[this.categoryIndex][this.itemIndex]).copy(Bitmap.Config.ALPHA_8, true);
            this.sourceBitmap = BitmapFactory.decodeResource(getResources(), bluLanraDexActivity.shapeIcons[this.categoryIndex][this.itemIndex]).copy(Bitmap.Config.ALPHA_8, true);
        } else {
            this.maskBitmap = BitmapFactory.decodeResource(getResources(), bluLanraDexActivity.shapeIcons[this.categoryIndex][0]).copy(Bitmap.Config.ALPHA_8, true);
            this.sourceBitmap = BitmapFactory.decodeResource(getResources(), bluLanraDexActivity.shapeIcons[this.categoryIndex][0]).copy(Bitmap.Config.ALPHA_8, true);
        }
        this.bitmapSize = this.maskBitmap.getWidth();
        this.maskCanvas = new Canvas(this.resultBitmap);
        this.rotationAngle = 0.0f;
        this.useSourceImage = true;
        this.frameCanvas = new Canvas();
        this.maskCanvas = new Canvas();
        this.shapeMatrix = new Matrix();
        // The longer side sets the ratio: a 4000×3000 bitmap on a 1000-pixel-wide screen gives
        // scale 4, while a portrait bitmap divides its height by the activity image view's current
        // height.
        if (bluLanraDexActivity.bitmapWidth > bluLanraDexActivity.bitmapHeight) {
            this.scale = (float) bluLanraDexActivity.bitmapWidth / bluLanraDexActivity.screenWidth;
        } else {
            this.scale = (float) bluLanraDexActivity.bitmapHeight / bluLanraDexActivity.imageView.getHeight();
        }
    }

    private class GestureListener extends MultiTouchDetector.DefaultGestureListener {
        private GestureListener() {
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            // Applies the gesture's factor to the current size: 400 × 1.1 gives 440, while 90 is
            // raised to 100 and 1300 is cut to 1200. maskBitmap is then resampled from
            // sourceBitmap, not from the previous mask.
            bitmapSize = (int) (bitmapSize * scaleFactor);
            // Keep the shape size between 100 and 1200
            bitmapSize = bitmapSize < 100 ? 100 : Math.min(bitmapSize, 1200);
            bluTouchImageView touchImageView = bluTouchImageView.this;
            touchImageView.maskBitmap = Bitmap.createScaledBitmap(touchImageView.sourceBitmap, bitmapSize, bitmapSize, true);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Returning true lets the detector deliver onScale events for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        }
    }

    /**
     * Rebuilds the composited frame on every draw: it copies a base bitmap, draws the shape mask
     * into a fresh ALPHA_8 bitmap and paints the mask through the original-image shader, then
     * draws the border over it when the checkbox is on.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is composited until the activity has an original image, but the border step
        // below runs either way.
        if (bluLanraDexActivity.originalBitmap != null) {
            try {
                if (useSourceImage) {
                    // The frame starts as a fresh mutable copy on each draw, so the previous shape
                    // position does not remain.
                    frameBitmap = bluLanraDexActivity.blurredBitmap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    frameBitmap = bluLanraDexActivity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                this.frameCanvas.setBitmap(this.frameBitmap);
                // The mask target covers the whole bitmap, so shape coordinates are bitmap pixels.
                this.resultBitmap = Bitmap.createBitmap(bluLanraDexActivity.bitmapWidth, bluLanraDexActivity.bitmapHeight, Bitmap.Config.ALPHA_8);
                this.maskCanvas.setBitmap(this.resultBitmap);
                this.shapeMatrix = new Matrix();
                this.shapeMatrix.setScale(this.scale, this.scale);
                // The shape is scaled, rotated about the centre of its scaled square, then moved.
                this.shapeMatrix.postRotate(this.rotationAngle, (((float) bitmapSize) * this.scale) / 2.0f, (this.scale * ((float) bitmapSize)) / 2.0f);
                // The touch point is mapped into bitmap pixels by removing baseMatrix's
                // translation and dividing by its scale; half the scaled shape is then subtracted
                // to centre it. Example: touch x 600 with translation 0 and scale 0.5 gives 1200;
                // bitmapSize 300 and scale 4 give a half-width of 600, so the left edge lands at
                // 600.
                this.shapeMatrix.postTranslate((((this.touchPoint.x - matrixValues[Matrix.MTRANS_X]) / matrixValues[Matrix.MSCALE_X]) - ((((float) bitmapSize) * scale) / 2.0f)), (((this.touchPoint.y - matrixValues[Matrix.MTRANS_Y]) / matrixValues[Matrix.MSCALE_Y]) - ((scale * ((float) bitmapSize)) / 2.0f)));
                this.maskCanvas.drawBitmap(this.maskBitmap, this.shapeMatrix, null);
                // Drawing an ALPHA_8 bitmap with a shader paint fills its opaque pixels from the
                // shader, so the shape shows the original image over the frame.
                this.frameCanvas.drawBitmap(this.resultBitmap, 0.0f, 0.0f, this.paint);
                if (this.frameBitmap != null) {
                    setImageBitmap(this.frameBitmap);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (bluLanraDexActivity.borderCheckBox.isChecked()) {
            try {
                // The overlay goes onto the frame just built; a null overlay only ends onDraw.
                this.overlayBitmap = renderOverlay(this.context.getResources(), this.overlayResId, (int) (this.scale * bitmapSize));
                if (this.overlayBitmap == null) {
                    return;
                }
                this.shapeMatrix = new Matrix();
                // Uses the same placement as the mask but without scale or rotation, since
                // renderOverlay already sized and rotated the SVG.
                this.shapeMatrix.postTranslate((((this.touchPoint.x - matrixValues[Matrix.MTRANS_X]) / matrixValues[Matrix.MSCALE_X]) - ((((float) bitmapSize) * this.scale) / 2.0f)), (((this.touchPoint.y - matrixValues[Matrix.MTRANS_Y]) / matrixValues[Matrix.MSCALE_Y]) - ((this.scale * ((float) bitmapSize)) / 2.0f)));
                this.frameCanvas.drawBitmap(this.overlayBitmap, this.shapeMatrix, null);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}

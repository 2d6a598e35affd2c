package app.bratetia.blureffect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.bratetia.blureffect.listeners.BorderPaintHolder;
import app.bratetia.blureffect.listeners.ShapeDrawTouchListener;

/**
 * Brush editor view. It shows resultBitmap, which starts as the blurred copy of the photo; a
 * stroke paints the sharp photo back onto it through the paint's shader, so the user brings the
 * subject back into focus. Coordinates: shapeMatrix maps the image onto the view, and
 * matrixValues holds its values for mapping touches back into image pixels.
 */
@SuppressLint("AppCompatCustomView")
public class bluTouchImageView extends ImageView {

    public Bitmap sourceBitmap;
    public Bitmap blurredBitmap;
    public Bitmap resultBitmap;
    // The result as of the last finished stroke; this is what is saved.
    public Bitmap savedBitmap;
    public Canvas canvas;
    public Paint paint;
    public BorderPaintHolder border = new BorderPaintHolder();
    public int blurRadius = 20;
    public float brushSize = 60.0f;
    // The user's zoom, 1 when the photo just fits the view.
    public float scale = 1.0f;
    // View pixels per image pixel, for drawing the stroke preview on screen.
    public float scaleFactor = 1.0f;
    // 0 paints, 1 pans, 2 is a pinch that interrupted painting.
    public int mode;
    public boolean drawing;
    public boolean movingUp;
    public int pointerCount;
    public int lastPointerCount;
    public float lastX;
    public float lastY;
    public float imageX;
    public float imageY;
    public float imageHeight;
    public PointF touchPoint = new PointF();
    public PointF downPoint = new PointF();
    public PointF startPoint = new PointF();
    public Matrix shapeMatrix = new Matrix();
    public float[] matrixValues = new float[9];
    // drawPath is the brush circle and tracePath the stroke, both in view pixels; shapePath is the
    // stroke in image pixels.
    public Path drawPath = new Path();
    public Path shapePath = new Path();
    public Path tracePath = new Path();
    public RectF dirtyRect = new RectF();
    public ScaleGestureDetector scaleDetector;
    public SeekBar brushSeekBar;
    public ImageView overlayView;

    public bluTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setOnTouchListener(new ShapeDrawTouchListener(this));
    }

    /**
     * Starts over from the blurred copy, with a paint that draws the sharp photo.
     */
    public void resetState() {
        resultBitmap = blurredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        savedBitmap = resultBitmap;
        canvas = new Canvas(resultBitmap);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        paint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        drawPath.reset();
        shapePath.reset();
        tracePath.reset();
        mode = 0;
        drawing = false;
    }

    /**
     * Takes the zoom and pan now in shapeMatrix into the view and the touch mapping.
     */
    public void applyScale() {
        shapeMatrix.getValues(matrixValues);
        scaleFactor = matrixValues[Matrix.MSCALE_X];
        setImageMatrix(shapeMatrix);
        invalidate();
    }

    /**
     * Fits the photo into the view, centred, with no zoom.
     */
    public void resetMatrix() {
        if (resultBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        shapeMatrix.setRectToRect(new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1.0f;
        applyScale();
    }

    public void refreshImage() {
        setImageBitmap(resultBitmap);
        setImageMatrix(shapeMatrix);
        invalidate();
    }

    /**
     * Starts the area to redraw at the segment from the last point to this one.
     */
    public static void applyTouch(bluTouchImageView view, float x, float y) {
        view.dirtyRect.left = Math.min(view.lastX, x);
        view.dirtyRect.right = Math.max(view.lastX, x);
        view.dirtyRect.top = Math.min(view.lastY, y);
        view.dirtyRect.bottom = Math.max(view.lastY, y);
    }

    /**
     * Redraws the magnifier: the image around the brush at twice the on-screen size, with the
     * stroke so far and the brush outline.
     */
    public void updatePath() {
        int size = overlayView.getWidth();
        if (size == 0 || resultBitmap == null) {
            return;
        }
        Bitmap zoomed = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas zoomCanvas = new Canvas(zoomed);
        zoomCanvas.drawPaint(border.fillPaint);
        zoomCanvas.translate(size / 2f - touchPoint.x, size / 2f - touchPoint.y);
        zoomCanvas.scale(2.0f, 2.0f, touchPoint.x, touchPoint.y);
        zoomCanvas.drawBitmap(resultBitmap, shapeMatrix, null);
        zoomCanvas.drawPath(tracePath, paint);
        zoomCanvas.drawPath(drawPath, border.strokePaint);
        overlayView.setImageBitmap(zoomed);
    }

    @Override
    public void onDraw(Canvas viewCanvas) {
        super.onDraw(viewCanvas);
        // The stroke in progress is previewed on screen; it reaches resultBitmap when the finger
        // lifts.
        if (drawing) {
            viewCanvas.drawPath(tracePath, paint);
            viewCanvas.drawPath(drawPath, border.strokePaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        imageHeight = h;
        resetMatrix();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // A second finger while painting drops the stroke and zooms instead.
            if (mode == 0) {
                mode = 2;
                drawing = false;
                overlayView.setVisibility(View.INVISIBLE);
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The zoom stays between fitting the view and five times that.
            float factor = Math.max(1.0f, Math.min(scale * detector.getScaleFactor(), 5.0f)) / scale;
            scale *= factor;
            shapeMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            applyScale();
            return true;
        }
    }

    /**
     * Takes the finished stroke into the picture that is saved, off the main thread, then shows it.
     */
    public class SaveTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... params) {
            return resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }

        @Override
        public void onPostExecute(Bitmap committed) {
            savedBitmap = committed;
            refreshImage();
        }
    }

    /**
     * Ends the magnifier's slide; a stroke that finished meanwhile hides it.
     */
    public class AnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!drawing) {
                overlayView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}

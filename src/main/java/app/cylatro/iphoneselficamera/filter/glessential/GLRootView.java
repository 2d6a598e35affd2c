/*
 * Sizes a GLSurfaceView to a chosen width-to-height ratio. setSurfaceSize records the size and
 * ratio, centers the view at full size in a RelativeLayout parent and asks for a new layout.
 * onMeasure then keeps the full length of one side of the offered space and shortens the other to
 * match the ratio. Until a nonzero size is set, the view takes all offered space.
 */
package app.cylatro.iphoneselficamera.filter.glessential;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

// When measured, fits the GLSurfaceView into the available space so that its
// aspect ratio matches the surface size that was last set.
public class GLRootView extends GLSurfaceView {
    public int surfaceHeight;
    /**
     * Set only together with the two sizes. onMeasure picks its branch from the sizes but scales
     * with this field.
     */
    public double aspectRatio;
    public int surfaceWidth;

    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Zero is allowed. A zero height makes aspectRatio infinite or NaN, but onMeasure never reads
     * it then.
     */
    public void setSurfaceSize(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("A01_Size cannot be negative.");
        }
        surfaceWidth = width;
        surfaceHeight = height;
        aspectRatio = width / (double) height;

        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(lp);

        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (surfaceWidth == 0 || surfaceHeight == 0) {
            setMeasuredDimension(viewWidth, viewHeight);
        } else {
            double surfaceAspectRatio = surfaceWidth / (double) surfaceHeight;
            double viewAspectRatio = viewWidth / (double) viewHeight;
            int measuredWidth, measuredHeight;
            // If the space is narrower than the surface, the width is kept. For example, 1080x1920
            // space and a 1280x720 surface give 1080 by 607, because the cast drops the fraction.
            if (viewAspectRatio < surfaceAspectRatio) {
                measuredWidth = viewWidth;
                measuredHeight = (int) ( measuredWidth/ aspectRatio);
            } else {
                measuredHeight = viewHeight;
                measuredWidth = (int) (measuredHeight * aspectRatio);
            }
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

}

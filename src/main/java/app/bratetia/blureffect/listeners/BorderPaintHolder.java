/*
 * Builds and holds the drawing tools for an outlined shape: a black stroke paint 8 pixels wide, a
 * gray fill paint and an empty path. Callers read and replace the public fields directly.
 */
package app.bratetia.blureffect.listeners;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

public class BorderPaintHolder {
    public Path path;
    public Paint strokePaint;
    public Paint fillPaint;

    public BorderPaintHolder() {
        strokePaint = new Paint();
        Shader shader = new Shader();
        strokePaint.setColor(0xFF000000);
        strokePaint.setStrokeWidth(8.0f);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setColor(0xFF888888);
        // Under the FILL style, Android ignores stroke width, so this 8.0 value has no effect
        // unless the style is changed to include a stroke.
        fillPaint.setStrokeWidth(8.0f);
        fillPaint.setStyle(Paint.Style.FILL);

        path = new Path();
    }
}

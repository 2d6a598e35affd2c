/*
 * Turns the bitmap in a SketchFilterContext into a new sketch bitmap. applyFilter converts each
 * pixel to grey and blurs the negative with two boxBlur passes, rows then columns. It then
 * colour-dodges the grey against that blur and may shade the result by a tiled paper bitmap.
 * Finally it maps the line value per style and blends it with the original pixel through mix.
 */
package imaging.filter.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Pencil-sketch styles of a photo. Each style colour-dodges the photo's grey levels with a blurred
 * negative of them, so edges turn into pencil lines on white, then gives the lines its own look.
 * The strength, 0 to 100, blends from the photo (0) to the full sketch (100).
 */
public class SketchFilter {

    public final SketchFilterContext filterContext;
    // Paper texture the lines are drawn on, or null for plain white paper.
    public final Bitmap paper;

    public SketchFilter(SketchFilterContext filterContext, Bitmap paper) {
        this.filterContext = filterContext;
        this.paper = paper;
    }

    /**
     * Styles: 0 pencil, 1 soft pencil, 2 charcoal, 3 colour pencil, 4 ink, 5 sepia. The photo is
     * not changed; a new bitmap is returned.
     */
    public Bitmap applyFilter(int style, int strength) {
        Bitmap photo = filterContext.bitmap;
        int width = photo.getWidth();
        int height = photo.getHeight();
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] grey = new int[pixels.length];
        int[] negative = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Integer luma with weights that sum to 1000, so white stays 255 and pure red (255, 0,
            // 0) gives 76.
            grey[i] = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            negative[i] = 255 - grey[i];
        }
        // Soft pencil gets the widest window and charcoal a medium one; every other style uses
        // radius 3. A wider window gives thicker, softer lines.
        int radius = style == 1 ? 8 : style == 2 ? 5 : 3;
        // Blurring rows and then columns equals a square (2r+1)-wide box average, and the sliding
        // sum keeps the cost from growing with the radius.
        int[] blurred = boxBlur(boxBlur(negative, width, height, radius, true), width, height, radius, false);
        float amount = strength / 100f;
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Colour dodge: light where the photo is flat, dark along its edges.
            int line = blurred[i] >= 255 ? 255 : Math.min(255, grey[i] * 255 / (255 - blurred[i]));
            if (paper != null) {
                // Only the paper's red channel is used, as a 0 to 255 multiplier. The paper tiles
                // because x and y wrap by modulo, so a paper of any size works.
                line = line * Color.red(paper.getPixel(i % width % paper.getWidth(), i / width % paper.getHeight())) / 255;
            }
            int c = pixels[i];
            int r;
            int g;
            int b;
            switch (style) {
                case 2:
                    // Charcoal: lines darkened and thickened.
                    r = g = b = (int) (255 * Math.pow(line / 255.0, 3));
                    break;
                case 3:
                    // Keeps the photo's hue and darkens it by the line value.
                    r = Color.red(c) * line / 255;
                    g = Color.green(c) * line / 255;
                    b = Color.blue(c) * line / 255;
                    break;
                case 4:
                    // A hard threshold: any line darker than 210 turns black.
                    r = g = b = line < 210 ? 0 : 255;
                    break;
                case 5:
                    // A line of 200 gives the tint (200, 170, 120).
                    r = line;
                    g = line * 85 / 100;
                    b = line * 60 / 100;
                    break;
                default:
                    r = g = b = line;
                    break;
            }
            // Color.rgb makes every output pixel opaque, so the photo's alpha is not carried over.
            out[i] = Color.rgb(mix(Color.red(c), r, amount), mix(Color.green(c), g, amount), mix(Color.blue(c), b, amount));
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int mix(int from, int to, float amount) {
        // Linear blend rounded to the nearest integer: from 100 to 200 at amount 0.5 gives 150.
        // Amount 0 returns from, and amount 1 returns to.
        return Math.round(from + (to - from) * amount);
    }

    /**
     * One pass of a box blur along rows or columns, with the edge values repeated.
     */
    private static int[] boxBlur(int[] in, int width, int height, int radius, boolean rows) {
        int[] out = new int[in.length];
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int step = rows ? 1 : width;
        for (int line = 0; line < lines; line++) {
            int start = rows ? line * width : line;
            int sum = 0;
            for (int k = -radius; k <= radius; k++) {
                // Indexes outside the line are clamped, so the first window repeats the first
                // value. For a row of 10, 20, 30 with radius 1, the sum starts as 10 + 10 + 20 =
                // 40.
                sum += in[start + Math.max(0, Math.min(length - 1, k)) * step];
            }
            for (int k = 0; k < length; k++) {
                out[start + k * step] = sum / (2 * radius + 1);
                // Slides the window one step: it adds the value entering at k+r+1 and drops the
                // one leaving at k-r, both clamped. Continuing the example, out[0] = 40/3 = 13,
                // then the sum becomes 40 + 30 - 10 = 60 and out[1] = 20.
                sum += in[start + Math.min(length - 1, k + radius + 1) * step] - in[start + Math.max(0, k - radius) * step];
            }
        }
        return out;
    }

    /**
     * What a sketch is made from: the screen's context and the photo.
     */
    public static class SketchFilterContext {
        public final Context context;
        public final Bitmap bitmap;

        public SketchFilterContext(Context context, Bitmap bitmap) {
            this.context = context;
            this.bitmap = bitmap;
        }
    }
}

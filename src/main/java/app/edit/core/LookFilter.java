/*
 * Builds a filter as an ordered list of steps that rewrite one int ARGB array copied out of the
 * bitmap. The builder methods append a step and return this, so a subclass constructor can chain
 * them. Consecutive matrix methods share one step through openMatrix, and any other step closes
 * that shared matrix. apply copies the pixels, runs every step in order on the same array and
 * wraps the result in a new ARGB_8888 bitmap, so this code never writes to src.
 */
package app.edit.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntUnaryOperator;

/**
 * A filter made of small colour and pixel steps that run in the order they are added. Each FilterN
 * only lists its steps in its constructor, for example {@code tint(1.15f, 1f, 0.8f).vignette(0.6f)}.
 */
public class LookFilter extends BaseFilter {

    // Rewrites the non-premultiplied ARGB pixels of a w x h image in place.
    public interface Step {
        /**
         * px has exactly w*h entries in rows, with pixel (x, y) at y*w + x.
         */
        void run(int[] px, int w, int h);
    }

    /**
     * The order of this list is the order in which apply runs the steps, and each step sees the
     * output of the one before it.
     */
    public final List<Step> steps = new ArrayList<>();
    // Consecutive colour matrices are merged into this one, so they cost a single pass.
    public ColorMatrix openMatrix;

    public LookFilter(Context context) {
        super(context);
    }

    @Override
    public Bitmap apply(Bitmap src) {
        // getPixels returns non-premultiplied colours, which is the form every step expects.
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (Step step : steps) {
            step.run(px, w, h);
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Clearing openMatrix means a matrix added after this step starts a new pass. Without that, it
     * would fold into an earlier matrix and run before this step.
     */
    public LookFilter step(Step step) {
        openMatrix = null;
        steps.add(step);
        return this;
    }

    // ---- colour matrices (android.graphics.ColorMatrix layout, offsets in 0..255) ----

    public LookFilter matrix(ColorMatrix m) {
        // postConcat makes m act after the matrices already gathered. The step added earlier reads
        // cm's array only when it runs, so it picks up the merged result. For example,
        // saturation(0).contrast(1.8f) costs one pass.
        if (openMatrix != null) {
            openMatrix.postConcat(m);
            return this;
        }
        // The copy keeps later postConcat calls from changing the caller's matrix.
        final ColorMatrix cm = new ColorMatrix(m);
        // step() resets openMatrix, so openMatrix must be set after the call.
        step((px, w, h) -> runMatrix(cm.getArray(), px));
        openMatrix = cm;
        return this;
    }

    public LookFilter matrix(float... m) {
        return matrix(new ColorMatrix(m));
    }

    // Each output channel is the given mix of the input R, G and B.
    public LookFilter mix(float rr, float rg, float rb, float gr, float gg, float gb, float br, float bg, float bb) {
        // The 4x5 layout has one row per output R, G, B and A, with columns R, G, B, A and offset.
        // The last row passes alpha through unchanged.
        return matrix(rr, rg, rb, 0, 0, gr, gg, gb, 0, 0, br, bg, bb, 0, 0, 0, 0, 0, 1, 0);
    }

    public LookFilter saturation(float s) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(s);
        return matrix(cm);
    }

    // Rotates the hue around the grey axis, keeping the brightness (the SVG hueRotate matrix).
    public LookFilter hue(float degrees) {
        double rad = Math.toRadians(degrees);
        float c = (float) Math.cos(rad), s = (float) Math.sin(rad);
        return mix(0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f);
    }

    public LookFilter tint(float r, float g, float b) {
        return mix(r, 0, 0, 0, g, 0, 0, 0, b);
    }

    public LookFilter brightness(float add) {
        // For example, an offset of 25 lifts 100 to 125, and results clamp at 255.
        return matrix(1, 0, 0, 0, add, 0, 1, 0, 0, add, 0, 0, 1, 0, add, 0, 0, 0, 1, 0);
    }

    // Scales the distance from mid grey: above 1 harder, below 1 flatter.
    public LookFilter contrast(float c) {
        // The offset keeps 128 fixed, because c*128 + 128(1 - c) = 128. With c = 1.8, t is -102.4,
        // so 200 goes to 255 after clamping and 64 goes to 13.
        float t = 128 * (1 - c);
        return matrix(c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0);
    }

    public LookFilter invert() {
        // Each colour channel becomes 255 minus itself, and alpha is kept.
        return matrix(-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0);
    }

    public LookFilter sepia() {
        return mix(0.393f, 0.769f, 0.189f, 0.349f, 0.686f, 0.168f, 0.272f, 0.534f, 0.131f);
    }

    // Maps black to the dark colour and white to the light one, through the grey value.
    public LookFilter duotone(int dark, int light) {
        float[] m = new float[20];
        // ch = 0, 1, 2 shifts by 16, 8 and 0, taking R, G and B from the packed colours.
        for (int ch = 0; ch < 3; ch++) {
            int d = (dark >> (16 - 8 * ch)) & 255, l = (light >> (16 - 8 * ch)) & 255;
            // The output is d + grey*(l - d)/255. The weights sum to 1, so grey 0 gives d and grey
            // 255 gives l.
            float k = (l - d) / 255f;
            m[ch * 5] = 0.299f * k;
            m[ch * 5 + 1] = 0.587f * k;
            m[ch * 5 + 2] = 0.114f * k;
            m[ch * 5 + 4] = d;
        }
        // This keeps alpha, since every other alpha entry stays 0.
        m[18] = 1;
        return matrix(m);
    }

    // ---- per-channel tables ----

    public LookFilter curves(final int[] r, final int[] g, final int[] b) {
        return step((px, w, h) -> {
            for (int i = 0; i < px.length; i++) {
                int c = px[i];
                // The tables are indexed by channel value. Entries must lie in 0..255, as table()
                // ensures, or they spill into the neighbouring channel's bits.
                px[i] = (c & 0xff000000) | r[(c >> 16) & 255] << 16 | g[(c >> 8) & 255] << 8 | b[c & 255];
            }
        });
    }

    public LookFilter levels(IntUnaryOperator f) {
        // The same table is used for all three channels.
        int[] t = table(f);
        return curves(t, t, t);
    }

    public LookFilter posterize(final int levels) {
        // With levels = 3, 100 maps to round(0.78) = 1, which gives 127, and 200 maps to 2, which
        // gives 255. With levels = 2, values up to 127 become 0 and the rest become 255.
        return levels(v -> Math.round(v * (levels - 1) / 255f) * 255 / (levels - 1));
    }

    // Channels brighter than the threshold are turned over, as in an over-exposed print.
    public LookFilter solarize(final int threshold) {
        // With a threshold of 128, 200 becomes 55 while 128 stays as it is.
        return levels(v -> v > threshold ? 255 - v : v);
    }

    // Below 1 lifts the channel, above 1 darkens it.
    public LookFilter gamma(float r, float g, float b) {
        // For example, gamma 1.5 maps 128 to 91.
        return curves(gammaTable(r), gammaTable(g), gammaTable(b));
    }

    // ---- pixel steps ----

    // Pure black and white: grey values at or above the level become white.
    public LookFilter threshold(final int level) {
        return step((px, w, h) -> {
            for (int i = 0; i < px.length; i++) {
                // Alpha is kept, and only the colour becomes 0x000000 or 0xffffff.
                px[i] = (px[i] & 0xff000000) | (luma(px[i]) >= level ? 0xffffff : 0);
            }
        });
    }

    // Blends towards the colour with the squared distance from the centre; corners get strength.
    public LookFilter vignette(final float strength, final int color) {
        return step((px, w, h) -> {
            // max is the corner's squared distance plus 1. The plus 1 keeps the ratio below 1 at
            // the corners and avoids dividing by zero on a 1x1 image.
            float cx = (w - 1) / 2f, cy = (h - 1) / 2f, max = cx * cx + cy * cy + 1;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // t is 0 at the centre and about strength at the corners. Halfway along a
                    // diagonal it is about a quarter of strength, and it is capped at 1.
                    float t = Math.min(1, strength * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max);
                    px[y * w + x] = blend(px[y * w + x], color, t);
                }
            }
        });
    }

    public LookFilter vignette(float strength) {
        // The default edge colour is opaque black.
        return vignette(strength, 0xff000000);
    }

    // Keeps the colour of pixels whose hue is within range degrees of hue and greys the rest.
    public LookFilter splash(final float hue, final float range) {
        return step((px, w, h) -> {
            for (int i = 0; i < px.length; i++) {
                int c = px[i];
                int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
                float d = Math.abs(hueOf(r, g, b, max, min) - hue);
                // Near-grey pixels, where max - min is below 40, are always greyed. The hue
                // distance wraps, so with hue 0 a pixel at 350 is 10 degrees away.
                if (max - min < 40 || Math.min(d, 360 - d) > range) {
                    int l = luma(c);
                    // The pixel's own luma fills all three channels, and alpha is kept.
                    px[i] = (c & 0xff000000) | l << 16 | l << 8 | l;
                }
            }
        });
    }

    // Averages square blocks; blocks is how many fit along the longer side.
    public LookFilter pixelate(final int blocks) {
        return step((px, w, h) -> {
            // For example, 1200x800 with 20 blocks gives 60-pixel blocks, and the size is never
            // below 2. Blocks at the right and bottom edges are clipped.
            int size = Math.max(2, Math.max(w, h) / blocks);
            for (int by = 0; by < h; by += size) {
                for (int bx = 0; bx < w; bx += size) {
                    int ye = Math.min(h, by + size), xe = Math.min(w, bx + size);
                    long a = 0, r = 0, g = 0, b = 0;
                    for (int y = by; y < ye; y++) {
                        for (int x = bx; x < xe; x++) {
                            int c = px[y * w + x];
                            // The unsigned shift keeps alpha from coming out negative.
                            a += c >>> 24;
                            r += (c >> 16) & 255;
                            g += (c >> 8) & 255;
                            b += c & 255;
                        }
                    }
                    // n counts only the pixels actually in a clipped block, so partial blocks
                    // average correctly.
                    int n = (ye - by) * (xe - bx);
                    int avg = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                    for (int y = by; y < ye; y++) {
                        for (int x = bx; x < xe; x++) {
                            px[y * w + x] = avg;
                        }
                    }
                }
            }
        });
    }

    // Box blur, radius relative to the longer side (in thousandths) so it looks the same at any size.
    public LookFilter blur(final int perMille) {
        return step((px, w, h) -> {
            // For example, a 1000-pixel side with perMille 8 gives a radius of 8, and the radius
            // is at least 1.
            int r = Math.max(1, Math.max(w, h) * perMille / 1000);
            // The first pass runs across rows, with h lines of w pixels. The second runs down
            // columns, with step w and stride 1, over the first pass's output.
            boxPass(px, w, h, r, 1, w);
            boxPass(px, h, w, r, w, 1);
        });
    }

    // Grey relief: the difference along the diagonal, around mid grey.
    public LookFilter emboss() {
        return step((px, w, h) -> {
            // Neighbours are read from an untouched copy, because px is overwritten during the
            // loop.
            int[] src = px.clone();
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // These are the top-left and bottom-right neighbours, clamped at the image
                    // edge.
                    int a = src[Math.max(0, y - 1) * w + Math.max(0, x - 1)];
                    int b = src[Math.min(h - 1, y + 1) * w + Math.min(w - 1, x + 1)];
                    // Flat areas give 128, and a luma difference of 30 gives 188.
                    int v = clamp(128 + 2 * (luma(b) - luma(a)));
                    px[y * w + x] = (src[y * w + x] & 0xff000000) | v << 16 | v << 8 | v;
                }
            }
        });
    }

    // Pencil lines: dark where the grey value changes, white elsewhere.
    public LookFilter sketch() {
        return step((px, w, h) -> {
            // The copy keeps the differences based on unfiltered values.
            int[] src = px.clone();
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int c = luma(src[y * w + x]);
                    // These are forward differences to the right and below, which are 0 on the
                    // last column and last row. For example, dx = 10 and dy = -5 give 195.
                    int dx = luma(src[y * w + Math.min(w - 1, x + 1)]) - c;
                    int dy = luma(src[Math.min(h - 1, y + 1) * w + x]) - c;
                    int v = clamp(255 - 4 * (Math.abs(dx) + Math.abs(dy)));
                    px[y * w + x] = (src[y * w + x] & 0xff000000) | v << 16 | v << 8 | v;
                }
            }
        });
    }

    // Darkens every other band of rows, bands about 1/200 of the height.
    public LookFilter scanlines(final float dark) {
        return step((px, w, h) -> {
            // For h = 1000 the band is 5, so rows 5-9, 15-19 and so on are blended towards black
            // by dark.
            int band = Math.max(1, h / 200);
            for (int y = 0; y < h; y++) {
                if ((y / band) % 2 == 1) {
                    for (int x = 0; x < w; x++) {
                        px[y * w + x] = blend(px[y * w + x], 0xff000000, dark);
                    }
                }
            }
        });
    }

    // Film grain from a fixed hash of the position, so the same photo always gets the same grain.
    public LookFilter grain(final int amount) {
        return step((px, w, h) -> {
            for (int i = 0; i < px.length; i++) {
                // The hash depends only on the index, so images of the same size get the same
                // noise.
                int n = i * 0x9E3779B1;
                n ^= n >>> 15;
                n *= 0x85EBCA6B;
                n ^= n >>> 13;
                // n & 255 maps linearly onto -amount..+amount. With amount 25, a value of 128
                // gives 0.
                int d = (n & 255) * 2 * amount / 255 - amount;
                int c = px[i];
                px[i] = (c & 0xff000000) | clamp(((c >> 16) & 255) + d) << 16
                        | clamp(((c >> 8) & 255) + d) << 8 | clamp((c & 255) + d);
            }
        });
    }

    // ---- helpers ----

    public static int clamp(float v) {
        // The value rounds to nearest and clamps to 0..255, so 12.8 gives 13 and -3 gives 0.
        return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5f);
    }

    public static int luma(int c) {
        // The weights sum to 256, so >> 8 divides by 256 and white stays 255.
        return (((c >> 16) & 255) * 77 + ((c >> 8) & 255) * 150 + (c & 255) * 29) >> 8;
    }

    public static int blend(int c, int to, float t) {
        // t = 0 keeps c, t = 1 gives to, and alpha always comes from c.
        int r = clamp(((c >> 16) & 255) * (1 - t) + ((to >> 16) & 255) * t);
        int g = clamp(((c >> 8) & 255) * (1 - t) + ((to >> 8) & 255) * t);
        int b = clamp((c & 255) * (1 - t) + (to & 255) * t);
        return (c & 0xff000000) | r << 16 | g << 8 | b;
    }

    public static int[] table(IntUnaryOperator f) {
        int[] t = new int[256];
        for (int v = 0; v < 256; v++) {
            // Clamping keeps every entry in 0..255, which curves depends on.
            t[v] = clamp(f.applyAsInt(v));
        }
        return t;
    }

    public static int[] gammaTable(final float gamma) {
        // Adding 0.5 rounds the result, so gamma 1 gives the identity table.
        return table(v -> (int) (255 * Math.pow(v / 255.0, gamma) + 0.5));
    }

    static float hueOf(int r, int g, int b, int max, int min) {
        // Grey has no hue, so it reports 0.
        if (max == min) {
            return 0;
        }
        float d = max - min, hue;
        if (max == r) {
            hue = (g - b) / d;
        } else if (max == g) {
            hue = 2 + (b - r) / d;
        } else {
            hue = 4 + (r - g) / d;
        }
        // Adding 360 before % 360 wraps negative values. For example, r = 255, g = 0, b = 128
        // gives about 330.
        return (hue * 60 + 360) % 360;
    }

    static void runMatrix(float[] m, int[] px) {
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int a = c >>> 24, r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
            // All four outputs use the original channel values, because they are read into locals
            // before px[i] is written.
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            px[i] = na << 24 | nr << 16 | ng << 8 | nb;
        }
    }

    // One direction of a box blur over lines of len pixels; step walks along a line, stride across.
    // The window sum slides along, so the cost does not grow with the radius.
    static void boxPass(int[] px, int len, int lines, int r, int step, int stride) {
        // The line buffer keeps the window reading unblurred values while px is overwritten.
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int base = l * stride;
            for (int i = 0; i < len; i++) {
                line[i] = px[base + i * step];
            }
            int rs = 0, gs = 0, bs = 0, n = 0;
            // The window is primed with pixels 0..r-1. The loop then adds i + r before writing i,
            // so each output averages i - r..i + r, clipped at the ends. n counts only pixels
            // inside the line, so edges average fewer pixels instead of padding.
            for (int j = 0; j < Math.min(len, r); j++) {
                rs += (line[j] >> 16) & 255;
                gs += (line[j] >> 8) & 255;
                bs += line[j] & 255;
                n++;
            }
            for (int i = 0; i < len; i++) {
                if (i + r < len) {
                    int c = line[i + r];
                    rs += (c >> 16) & 255;
                    gs += (c >> 8) & 255;
                    bs += c & 255;
                    n++;
                }
                if (i - r - 1 >= 0) {
                    int c = line[i - r - 1];
                    rs -= (c >> 16) & 255;
                    gs -= (c >> 8) & 255;
                    bs -= c & 255;
                    n--;
                }
                // Alpha is not blurred and comes from the pixel itself.
                px[base + i * step] = (line[i] & 0xff000000) | (rs / n) << 16 | (gs / n) << 8 | (bs / n);
            }
        }
    }
}

/*
 * Stand-in for RenderScript's blur on the test class path: Robolectric runs RenderScript but
 * computes nothing, so this shadow blurs the input allocation's bitmap into the output
 * allocation's bitmap for real (three box passes each way, about a Gaussian of that radius).
 * Registered in src/test/resources/robolectric.properties.
 */
package standin;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    private float radius = 5;
    private Allocation input;

    @Implementation
    protected void setRadius(float radius) {
        // Any radius is accepted in this stub, unlike the platform ScriptIntrinsicBlur, which
        // throws RSIllegalArgumentException for a radius not above 0 or above 25.
        this.radius = radius;
    }

    @Implementation
    protected void setInput(Allocation input) {
        this.input = input;
    }

    @Implementation
    protected void forEach(Allocation output) {
        Bitmap source = ReflectionHelpers.getField(input, "mBitmap");
        Bitmap target = ReflectionHelpers.getField(output, "mBitmap");
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int box = Math.max(1, Math.round(radius / 2));
        for (int pass = 0; pass < 3; pass++) {
            pixels = blur(pixels, width, height, box, true);
            pixels = blur(pixels, width, height, box, false);
        }
        target.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    // One box pass along rows or columns over the four channels, edges repeated.
    private static int[] blur(int[] in, int width, int height, int radius, boolean rows) {
        int[] out = new int[in.length];
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int step = rows ? 1 : width;
        int size = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = rows ? line * width : line;
            int[] sum = new int[4];
            for (int k = -radius; k <= radius; k++) {
                add(sum, in[start + Math.max(0, Math.min(length - 1, k)) * step], 1);
            }
            for (int k = 0; k < length; k++) {
                out[start + k * step] = (sum[0] / size) << 24 | (sum[1] / size) << 16 | (sum[2] / size) << 8 | sum[3] / size;
                add(sum, in[start + Math.min(length - 1, k + radius + 1) * step], 1);
                add(sum, in[start + Math.max(0, k - radius) * step], -1);
            }
        }
        return out;
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}

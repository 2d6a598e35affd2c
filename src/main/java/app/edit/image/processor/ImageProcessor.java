/*
 * Turns the photo and its current filter list into one bitmap and, as a GLSurfaceView renderer,
 * draws that bitmap stretched over the view. render() drains the queued list changes under the
 * pendingTasks lock, copies the list, and reapplies every filter only when the copy differs from
 * the one behind the cached result. onDrawFrame calls render() each frame and uploads to the
 * texture only when a different bitmap object comes back. onSurfaceCreated must run before any
 * draw, since it builds the quad, program and texture that onDrawFrame uses.
 */
package app.edit.image.processor;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import app.edit.core.BaseFilter;
import app.edit.core.DefaultFilter;
import app.edit.core.FilterGroup;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the photo through its FilterGroup. The filters run on the CPU, so render() gives the
 * same bitmap to the preview (as the GLRootView's renderer) and to save.
 */
public class ImageProcessor implements GLSurfaceView.Renderer {
    public Context context;
    public FilterGroup filterGroup;
    /**
     * Each re-render starts its chain from this bitmap, not from the last result.
     */
    public Bitmap photo;
    // The last result and the filters it was made with, so an unchanged frame is not recomputed.
    public Bitmap rendered;
    /**
     * Compared with List.equals, which checks the size and then each element's equals in order, so
     * an added, removed, reordered or swapped filter triggers a new pass.
     */
    public List<BaseFilter> renderedWith;

    // GL state, only used on a real device.
    public int program;
    public int texture;
    /**
     * The bitmap object last passed to texImage2D; onSurfaceCreated resets it to null, and
     * onDrawFrame compares it by reference.
     */
    public Bitmap uploaded;
    /**
     * Sixteen floats, four per corner, held in a direct buffer in native byte order, which is what
     * glVertexAttribPointer reads from.
     */
    public FloatBuffer quad;

    /**
     * The photo and context are kept as given; no filter runs until the first render().
     */
    public ImageProcessor(Context context, Bitmap photo) {
        this.context = context;
        this.photo = photo;
        filterGroup = new FilterGroup();
        // A tap replaces the last filter, so the group starts with the "Original" one.
        filterGroup.filters.add(new DefaultFilter(context));
    }

    /**
     * Runs the queued filter changes, then the filters in order. The first call marks the group
     * initialized, after which FilterClickListener queues its changes instead of editing the list.
     */
    public synchronized Bitmap render() {
        // The whole drain holds the queue's lock, so a task queued from another thread waits until
        // this loop ends. The tasks run in queue order before the copy below, so their changes are
        // part of this pass.
        synchronized (filterGroup.pendingTasks) {
            while (!filterGroup.pendingTasks.isEmpty()) {
                filterGroup.pendingTasks.removeFirst().run();
            }
        }
        filterGroup.initialized = true;
        // renderedWith keeps this same copy, so the next comparison is against what was actually
        // applied, not against a list that was edited since.
        List<BaseFilter> filters = new ArrayList<>(filterGroup.filters);
        // Example: while the list is still [DefaultFilter], the first call applies it once, and
        // later calls return the cached bitmap until the list differs.
        if (rendered == null || !filters.equals(renderedWith)) {
            // The copy is applied, not the group, so a late change cannot slip in half way.
            Bitmap result = photo;
            for (BaseFilter filter : filters) {
                // Each filter gets the previous filter's output, so list order is effect order;
                // with an empty list the result would be photo itself.
                result = filter.apply(result);
            }
            rendered = result;
            renderedWith = filters;
        }
        return rendered;
    }

    /**
     * Only the filter group is torn down; the cached bitmaps and GL handles are left as they are.
     */
    public void destroy() {
        filterGroup.destroy();
    }

    // ---- GLSurfaceView.Renderer: draws the rendered bitmap as a texture over the whole view ----

    static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTexCoord = aTexCoord;\n"
            + "}\n";
    /**
     * Copies each texel unchanged, because every effect is already in the bitmap that render()
     * made.
     */
    static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "uniform sampler2D uTexture;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";

    /**
     * Runs on the GL thread each time a surface is created; it builds everything that onDrawFrame
     * uses.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // x, y, s, t per corner. The bitmap's first row is at t = 0, so it goes at the top.
        float[] corners = {-1, -1, 0, 1, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 1, 0};
        // 16 floats × 4 bytes = 64 bytes.
        quad = ByteBuffer.allocateDirect(corners.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(corners).position(0);

        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        // Both shaders are attached before linking; onDrawFrame selects this program handle with
        // glUseProgram.
        GLES20.glLinkProgram(program);

        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        // The texture is bound here so that the glTexParameteri calls below set this texture's
        // parameters.
        texture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // No mipmaps and clamped edges, so photos of any size are allowed.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // A new surface has a new GL context, so the bitmap must be uploaded again.
        uploaded = null;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Maps clip space from -1 to 1 onto the whole surface, so the quad fills the view at any
        // size and the bitmap is stretched to it.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // render() is synchronized, so this call never overlaps a render from another thread;
        // queued filter changes are applied here, on the GL thread.
        Bitmap bitmap = render();
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // A reference check: while the list is unchanged, render() returns the same cached object,
        // so an upload happens only after a re-render or on a new surface.
        if (bitmap != uploaded) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            uploaded = bitmap;
        }
        // Unit 0 matches the glActiveTexture(GL_TEXTURE0) call above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        quad.position(0);
        // Stride 16 = 4 floats × 4 bytes; positions start at float 0 of each vertex.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        // Moving to float 2 lets the same buffer yield s and t for the second attribute.
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        // Strip order is bottom-left, bottom-right, top-left, top-right, so the 4 vertices make
        // two triangles that cover the view.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Returns the shader handle, which onSurfaceCreated attaches to the program.
     */
    static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}

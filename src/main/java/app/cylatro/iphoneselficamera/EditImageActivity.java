/*
 * The editor decodes the photo at a reduced size and hands it to an ImageProcessor, which acts as
 * the GL view's renderer. The filter list's taps reach that processor through
 * FilterSelectListener. Save asks the processor for the rendered bitmap, encodes it as a new JPEG
 * next to the original, and returns the new path to the caller. If the photo cannot be opened, the
 * activity finishes in onCreate before any view or processor is set up. For that reason the
 * lifecycle methods check for null.
 */
package app.cylatro.iphoneselficamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatro.iphoneselficamera.filter.glessential.GLRootView;
import app.edit.FilterAdapter;
import app.edit.image.processor.ImageProcessor;
import app.edit.type.FilterType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The photo editor. It opens the photo whose absolute path is in the "path" extra, shows it through
 * the chosen filter and saves the result as a new JPEG beside the original, answering RESULT_OK.
 */
public class EditImageActivity extends AppCompatActivity {
    /**
     * The value of editMode for filter editing, the only mode defined.
     */
    public static final int EDIT_MODE_FILTER = 0;
    // Read by FilterClickListener. Filters are the only edit so far.
    public static int editMode = EDIT_MODE_FILTER;
    // Decoded photos are at most about this size on their long side.
    public static final int MAX_SIDE = 1024;

    public ImageProcessor imageProcessor;
    public GLRootView glRootView;
    public RecyclerView filterList;
    public FilterAdapter filterAdapter;
    public String path;

    /**
     * The FilterListener that the filter list gets, so that FilterClickListener can reach this
     * activity's image processor.
     */
    public static class FilterSelectListener implements FilterAdapter.FilterListener {
        public EditImageActivity owner;

        public FilterSelectListener(EditImageActivity owner) {
            this.owner = owner;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        // editMode is static and outlives earlier editor instances, so each new editor resets it.
        editMode = EDIT_MODE_FILTER;

        path = getIntent().getStringExtra("path");
        // A missing extra or a failed decode both leave photo null. The early return keeps the
        // rest of onCreate from running without a processor.
        Bitmap photo = path == null ? null : decodePhoto(path, MAX_SIDE);
        if (photo == null) {
            Toast.makeText(this, R.string.edit_open_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        imageProcessor = new ImageProcessor(this, photo);

        glRootView = findViewById(R.id.edit_gl_root_view);
        // The GL ES 2 context version must be chosen before setRenderer is called.
        glRootView.setEGLContextClientVersion(2);
        glRootView.setRenderer(imageProcessor);
        // A tap only queues the change for the processor, so the view keeps drawing and each frame
        // picks it up; frames without a change only draw the uploaded texture again.
        glRootView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // Uses the decoded, subsampled size, which can be smaller than the file on disk.
        glRootView.setSurfaceSize(photo.getWidth(), photo.getHeight());

        filterList = findViewById(R.id.edit_filter_list);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new FilterAdapter(this, Arrays.asList(FilterType.values()), new FilterSelectListener(this));
        filterList.setAdapter(filterAdapter);

        findViewById(R.id.edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success save has already finished the activity; only a null result keeps the
                // screen open.
                if (save() == null) {
                    Toast.makeText(EditImageActivity.this, R.string.edit_save_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Writes the photo as the filters render it to a new JPEG in the original's folder, then
     * returns to the viewer with RESULT_OK and the new path. Returns null, staying here, if the file
     * cannot be written.
     */
    public File save() {
        // The bitmap comes from the processor, so it has the decoded size, not the original file's
        // size.
        Bitmap result = imageProcessor.render();
        File original = new File(path);
        String name = original.getName();
        // dot > 0 keeps names such as ".jpg" whole. For example, "IMG_1.jpg" becomes "IMG_1_" plus
        // the current milliseconds plus ".jpg".
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        // Each save makes a new file, so the original photo is never overwritten.
        File out = new File(original.getParentFile(), name + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            // A false result from compress is turned into an IOException, so it goes through the
            // same cleanup as a write error.
            if (!result.compress(Bitmap.CompressFormat.JPEG, 95, stream)) {
                throw new IOException("JPEG encoding failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file before reporting failure.
            out.delete();
            return null;
        }
        // The caller reads the new file's absolute path from the "path" extra.
        setResult(RESULT_OK, new Intent().putExtra("path", out.getAbsolutePath()));
        finish();
        return out;
    }

    /**
     * Decodes the photo at most about maxSide pixels on its long side, or returns null.
     */
    public static Bitmap decodePhoto(String path, int maxSide) {
        // Streams rather than decodeFile: that goes through the file descriptor, which Robolectric
        // on a modular JDK cannot reach.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Doubles the sample until the long side fits. For example, 4000x3000 with maxSide
            // 1024 gives 4000 > 1024, then 2000 > 1024, then 1000, so sample is 4 and the result
            // is about 1000x750. If the bounds cannot be read, BitmapFactory sets outWidth to -1,
            // sample stays 1 and the second decode returns null.
            while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
                sample *= 2;
            }
            // Fresh options, so inJustDecodeBounds is false and the second pass decodes pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = new FileInputStream(path)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // glRootView is null when onCreate finished early because the photo could not be opened.
        if (glRootView != null) {
            glRootView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (glRootView != null) {
            // Pauses the GL thread before the activity itself pauses.
            glRootView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // imageProcessor is null on the same early-finish path.
        if (imageProcessor != null) {
            imageProcessor.destroy();
        }
        super.onDestroy();
    }
}

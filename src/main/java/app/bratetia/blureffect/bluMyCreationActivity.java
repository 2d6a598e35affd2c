package app.bratetia.blureffect;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bratetia.blureffect.listeners.ImageGridAdapter;
import app.cylatro.iphoneselficamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * "My creations": the JPEGs saved under DCIM/DSLR Blur, newest first. A card opens the share
 * screen for its picture.
 */
public class bluMyCreationActivity extends Activity {

    public String[] imagePaths;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "DSLR Blur");
        List<String> paths = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().toLowerCase().endsWith(".jpg")) {
                    paths.add(file.getPath());
                }
            }
        }
        // The files are named by the time they were saved.
        Collections.sort(paths, Collections.reverseOrder());
        imagePaths = paths.toArray(new String[0]);
        RecyclerView grid = findViewById(R.id.creations);
        grid.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        grid.setAdapter(new ImageGridAdapter(this, imagePaths, new SelectionHandler(this)));
    }

    public static class SelectionHandler implements ImageGridAdapter.ImageSelectionListener {
        public final bluMyCreationActivity activity;

        public SelectionHandler(bluMyCreationActivity activity) {
            this.activity = activity;
        }
    }
}

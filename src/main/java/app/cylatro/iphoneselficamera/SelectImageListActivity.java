/*
 * The picker screen collects photo paths from the public DCIM and Pictures folders with
 * FileUtils.findPhotos. It wraps each path in a MediaItem and shows them in a vertical list
 * through ImageAdapter, which handles taps. The folders are scanned synchronously in onCreate on
 * the main thread, before the list is shown, so the list reflects the folders at that moment.
 */
package app.cylatro.iphoneselficamera;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatro.callbacks.media.FileUtils;
import app.model.MediaItem;
import app.ui.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the photos of the device's camera and pictures folders. A tap opens it in GalleryappActivity.
 */
public class SelectImageListActivity extends AppCompatActivity {

    public ArrayList<MediaItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image_list);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Shared accumulator: findPhotos appends to it, so DCIM results come first, then Pictures.
        List<String> paths = new ArrayList<>();
        for (String folder : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            FileUtils.findPhotos(Environment.getExternalStoragePublicDirectory(folder), paths);
        }
        for (String path : paths) {
            items.add(new MediaItem(path, false));
        }
        RecyclerView list = findViewById(R.id.rvImages);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets this activity and the items list, which is filled before it is
        // attached.
        list.setAdapter(new ImageAdapter(items, this));
    }
}

/*
 * The gallery screen lists one folder, given by the "dir" extra. loadPhotos reads that folder on
 * an IO thread and rebuilds the list and the pager adapter on the main thread. It then opens at
 * the photo whose file name matches. Edit, rename and delete all act on the pager's current item,
 * and each first checks that photos is not empty. Edit starts EditImageActivity for a result, and
 * a successful result reloads the folder. The loads' disposables are cleared in onDestroy.
 */
package app.cylatro.iphoneselficamera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.cylatro.callbacks.CancelDialogListener;
import app.cylatro.callbacks.DeleteFileListener;
import app.cylatro.callbacks.DismissDialogListener;
import app.cylatro.callbacks.ErrorLogger;
import app.cylatro.callbacks.NoOpAction;
import app.cylatro.callbacks.PagerListener;
import app.cylatro.callbacks.RenameFileListener;
import app.cylatro.callbacks.media.FileUtils;
import app.cylatro.callbacks.media.PhotoItem;
import app.ui.adapter.ImagePagerAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Pages through the photos of the folder in the "dir" extra, opening at the one named in "name".
 * The shown photo can be edited, renamed or deleted.
 */
public class GalleryappActivity extends AppCompatActivity {

    /**
     * Request code for the editor, matched in onActivityResult.
     */
    public static final int EDIT_REQUEST = 7;

    // 0 while the folder is being read, 1 once its photos are shown.
    public static int state;

    /**
     * Replaced by a new list on each load rather than changed in place; the adapter is rebuilt
     * with it.
     */
    public List<PhotoItem> photos = new ArrayList<>();
    public ViewPager pager;
    public ImagePagerAdapter galleryAdapter;
    /**
     * Holds each folder read, so onDestroy can dispose it and a late result never reaches the
     * views.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("path"));
        pager = findViewById(R.id.pager);
        // Registered before any adapter exists; the pager gets its adapter only when the first
        // load finishes.
        pager.addOnPageChangeListener(new PagerListener(this));
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.editBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (photos.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(GalleryappActivity.this, EditImageActivity.class);
                // Passes the absolute path of the photo on the current page.
                intent.putExtra("path", photos.get(pager.getCurrentItem()).path);
                startActivityForResult(intent, EDIT_REQUEST);
            }
        });
        findViewById(R.id.renameBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRenameDialog();
            }
        });
        findViewById(R.id.deleteBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog();
            }
        });
        loadPhotos(getIntent().getStringExtra("name"));
    }

    /**
     * Reads the folder off the main thread and shows its photos, at the one with the given name.
     */
    public void loadPhotos(final String name) {
        state = 0;
        // The "dir" extra is read again on every load, including reloads after an edit.
        final File folder = new File(getIntent().getStringExtra("dir"));
        disposables.add(Observable.fromCallable(new Callable<List<String>>() {
                    @Override
                    public List<String> call() {
                        // Runs on the io scheduler; the result is delivered to the main thread
                        // below.
                        return FileUtils.listPhotos(folder);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> paths) {
                        photos = new ArrayList<>();
                        int start = 0;
                        for (String path : paths) {
                            // If no file matches, start stays 0. If several match, the last one
                            // wins because start is overwritten.
                            if (new File(path).getName().equals(name)) {
                                // Read before the add, so this is the index the item is about to
                                // take.
                                start = photos.size();
                            }
                            photos.add(new PhotoItem(path));
                        }
                        galleryAdapter = new ImagePagerAdapter(GalleryappActivity.this, photos);
                        pager.setAdapter(galleryAdapter);
                        // Only applies once the adapter is set; it opens at the matching photo.
                        pager.setCurrentItem(start);
                        state = 1;
                    }
                }, ErrorLogger.instance, NoOpAction.instance, Functions.emptyConsumer()));
    }

    public void showDeleteDialog() {
        if (photos.isEmpty()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("Delete this photo?")
                .setPositiveButton("Delete", null)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();
        // The buttons get view listeners after show, so a listener decides itself when to close.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DeleteFileListener(this, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new CancelDialogListener(this, dialog));
    }

    public void showRenameDialog() {
        if (photos.isEmpty()) {
            return;
        }
        EditText nameInput = new EditText(this);
        // The text box starts with the current photo's file name, extension included.
        nameInput.setText(new File(photos.get(pager.getCurrentItem()).path).getName());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Rename")
                .setView(nameInput)
                .setPositiveButton("Rename", null)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RenameFileListener(this, nameInput, dialog));
        // Cancel here uses DismissDialogListener, while the delete dialog uses
        // CancelDialogListener.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DismissDialogListener(this, dialog));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor saved a new photo beside this one: read the folder again, staying on the
        // photo that was edited.
        if (requestCode == EDIT_REQUEST && resultCode == RESULT_OK && !photos.isEmpty()) {
            // The new path in data is not read. The reload looks up the edited original's name, so
            // the pager stays on the original photo.
            loadPhotos(new File(photos.get(pager.getCurrentItem()).path).getName());
        }
    }

    @Override
    public void onDestroy() {
        // Stops any folder read still running, so its result is not delivered after the activity
        // is gone.
        disposables.dispose();
        super.onDestroy();
    }
}

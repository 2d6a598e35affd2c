/*
 * Process-wide holder reached through getInstance: the picked bitmap and the style thumbnails are
 * stored here for ActivitySketch to read, and showLoading and finishLoading keep at most one modal
 * loading dialog at a time.
 */
package helpers.sketch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Hands the picked photo from the home screen to ActivitySketch, and holds the sketch style
 * thumbnails and the loading indicator shown while a style is applied.
 */
public class SketchStore {

    public static SketchStore instance;

    public Bitmap bitmap;
    public ArrayList<String> imageNames = new ArrayList<>();
    public Drawable[] drawables = new Drawable[0];
    public ProgressDialog loading;

    /**
     * Built on the first call; every later call returns the same object, so its fields carry over
     * between screens.
     */
    public static SketchStore getInstance() {
        if (instance == null) {
            instance = new SketchStore();
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public void showLoading(Activity activity) {
        // An earlier dialog is dismissed first so it is never left on screen without a reference;
        // the new one cannot be cancelled by the user.
        finishLoading();
        loading = ProgressDialog.show(activity, null, "Loading...", true, false);
    }

    public void finishLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}

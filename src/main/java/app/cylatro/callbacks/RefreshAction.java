package app.cylatro.callbacks;

import io.reactivex.functions.Action;

import app.cylatro.iphoneselficamera.GalleryappActivity;

/**
 * Passed as the last callback in DeleteFileListener. It calls galleryAdapter.notifyDataSetChanged() on the activity.
 */
public class RefreshAction implements Action {
    public final GalleryappActivity activity;

    @Override
    public final void run() {
        this.activity.galleryAdapter.notifyDataSetChanged();
    }

    public RefreshAction(GalleryappActivity activity) {
        this.activity = activity;
    }
}

package app.cylatro.callbacks;

import app.cylatro.iphoneselficamera.GalleryappActivity;

/**
 * Passed as the last callback in DeleteFileListener. It calls galleryAdapter.g() on the activity.
 */
public class RefreshAction implements i.a.k.a {
    public final GalleryappActivity activity;

    @Override
    public final void run() {
        this.activity.galleryAdapter.g();
    }

    public RefreshAction(GalleryappActivity activity) {
        this.activity = activity;
    }
}

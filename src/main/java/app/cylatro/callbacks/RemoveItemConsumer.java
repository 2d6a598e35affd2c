/*
 * Success consumer for a photo deletion. It removes the returned PhotoItem from the gallery's
 * photo list and marks the activity result as OK.
 */
package app.cylatro.callbacks;

import io.reactivex.functions.Consumer;

import android.app.Activity;

import app.cylatro.callbacks.media.PhotoItem;
import app.cylatro.iphoneselficamera.GalleryappActivity;

public class RemoveItemConsumer implements Consumer {
    public final GalleryappActivity activity;

    @Override
    public final void accept(Object obj) {
        PhotoItem photoItem = (PhotoItem) obj;
        this.activity.photos.remove(photoItem);
        this.activity.setResult(Activity.RESULT_OK);
        // When the removed item was the last one, no page is left to show, so the gallery finishes
        // with RESULT_OK.
        if (this.activity.photos.size() == 0) {
            Activity activity = this.activity;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public RemoveItemConsumer(GalleryappActivity activity) {

        this.activity = activity;
    }
}

/*
 * Click handler for a delete confirmation. It closes the dialog, marks the gallery's result as OK
 * and deletes the photo on the pager's current page on a background thread. The outcome comes back
 * on the main thread: a returned item goes to RemoveItemConsumer, an error goes to
 * ErrorToastConsumer, and completion goes to RefreshAction.
 */
package app.cylatro.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.cylatro.callbacks.media.DeletePhotoTask;
import app.cylatro.callbacks.media.PhotoItem;
import app.cylatro.iphoneselficamera.GalleryappActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;

public class DeleteFileListener implements View.OnClickListener {
    public final GalleryappActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {

        this.dialog.dismiss();
        // RESULT_OK is set before the deletion runs, so it stays set even if the task fails.
        this.activity.setResult(Activity.RESULT_OK);
        GalleryappActivity activity = this.activity;

        Context context = activity.getApplicationContext();
        // Assumes photos is non-empty and has an entry at the current pager index.
        PhotoItem photoItem = activity.photos.get(activity.pager.getCurrentItem());
        DeletePhotoTask deleteTask = new DeletePhotoTask(context, photoItem);
        // The callable runs on the io scheduler and its result is delivered on the main thread,
        // where RemoveItemConsumer casts it to a PhotoItem.
        Disposable disposable = new ObservableFromCallable<>(deleteTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RemoveItemConsumer(activity),
                        new ErrorToastConsumer(activity),
                        new RefreshAction(activity),
                        Functions.emptyConsumer());

        // The subscription is kept in the activity's disposables container so it is tracked
        // together with the activity.
        activity.disposables.add(disposable);
    }

    public DeleteFileListener(GalleryappActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}

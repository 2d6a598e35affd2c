package app.cylatro.callbacks;

import android.content.Context;
import android.view.View;

import app.cylatro.callbacks.media.DeletePhotoTask;
import app.cylatro.callbacks.media.PhotoItem;
import app.cylatro.iphoneselficamera.GalleryappActivity;

/**
 * Deletes the photo on the current pager page after the dialog confirms.
 */
public class DeleteFileListener implements View.OnClickListener {
    public final GalleryappActivity activity;
    public final d.b.c.g_2 dialog;

    @Override
    public final void onClick(View view) {

        this.dialog.dismiss();
        // RESULT_OK is set before the deletion runs, so the caller is told of a change even if
        // deletion fails.
        this.activity.setResult(-1);
        GalleryappActivity activity = this.activity;

        // The task gets the application context rather than the activity.
        Context context = activity.getApplicationContext();
        PhotoItem photoItem = activity.photos.get(activity.pager.getCurrentItem());
        DeletePhotoTask deleteTask = new DeletePhotoTask(context, photoItem);
        // RemoveItemConsumer, ErrorToastConsumer and RefreshAction are passed here as callbacks.
        i.a.i.b disposable = new i.a.l.e.a.b<>(deleteTask)
                .i(i.a.m.a.a_26)
                .e(i.a.h.a.a.a())
                .g(new RemoveItemConsumer(activity),
                        new ErrorToastConsumer(activity),
                        new RefreshAction(activity),
                        i.a.l.b.a.c);

        // The returned handle is stored on the activity's disposables.
        activity.disposables.c(disposable);
    }

    public DeleteFileListener(GalleryappActivity activity, d.b.c.g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}

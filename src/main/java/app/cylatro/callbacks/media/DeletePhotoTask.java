package app.cylatro.callbacks.media;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Deletes the photo's file and its MediaStore row, then hands the item on so that it can be taken
 * out of the list. A file that cannot be deleted fails the task with its message.
 */
public class DeletePhotoTask implements Callable<PhotoItem> {
    public final Context context;
    public final PhotoItem photoItem;

    public DeletePhotoTask(Context context, PhotoItem photoItem) {
        this.context = context;
        this.photoItem = photoItem;
    }

    @Override
    public PhotoItem call() throws Exception {
        FileUtils.deleteFile(context, new File(photoItem.path));
        context.getContentResolver().delete(MediaStoreUtils.contentUri, "_data=?", new String[]{photoItem.path});
        return photoItem;
    }
}

/*
 * Keeps the MediaStore external images table in one shared constant, so every caller works on the
 * same table.
 */
package app.cylatro.callbacks.media;

import android.net.Uri;
import android.provider.MediaStore;

public final class MediaStoreUtils {

    /**
     * The table whose "_data" rows the rename and delete steps drop for a path that is gone.
     */
    public static final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
}

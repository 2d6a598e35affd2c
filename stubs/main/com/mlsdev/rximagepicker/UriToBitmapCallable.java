/*
 * Stand-in for RxImagePicker's Uri-to-Bitmap conversion (not served here): decodes the picked image.
 */
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public class UriToBitmapCallable implements Callable<Bitmap> {
    private final Context context;
    private final Uri uri;

    public UriToBitmapCallable(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Bitmap call() throws IOException {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return bitmap;
        }
    }
}

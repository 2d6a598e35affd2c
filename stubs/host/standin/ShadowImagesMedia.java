/*
 * Stand-in for MediaStore.Images.Media.getBitmap on the test class path: Robolectric's own shadow
 * answers every Uri with a blank 100 x 100 bitmap, so this one decodes the image for real, as the
 * platform does. Registered in src/test/resources/robolectric.properties.
 */
package standin;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream stream = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(stream);
        }
    }
}

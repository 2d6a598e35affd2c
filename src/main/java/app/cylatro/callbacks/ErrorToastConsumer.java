/*
 * RxJava error consumer that shows the Throwable's message as a short toast on the activity's
 * application context. DeleteFileListener passes it as the error callback for a photo deletion.
 */
package app.cylatro.callbacks;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import app.cylatro.iphoneselficamera.GalleryappActivity;

public class ErrorToastConsumer implements Consumer {
    public final GalleryappActivity activity;

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Toast.makeText(activity.getApplicationContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public ErrorToastConsumer(GalleryappActivity activity) {
        this.activity = activity;
    }
}

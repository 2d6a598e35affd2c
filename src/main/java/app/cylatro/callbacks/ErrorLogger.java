/*
 * RxJava error consumer shared through one static instance. accept casts its argument to Throwable
 * and reads GalleryappActivity.state, and prints the stack trace of any exception raised,
 * including a failed cast.
 */
package app.cylatro.callbacks;

import io.reactivex.functions.Consumer;

import app.cylatro.iphoneselficamera.GalleryappActivity;

public final class ErrorLogger implements Consumer {

    public static final ErrorLogger instance = new ErrorLogger();

    @Override
    public final void accept(Object obj) {
        try {
            Throwable throwable = (Throwable) obj;

            int dd = GalleryappActivity.state;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

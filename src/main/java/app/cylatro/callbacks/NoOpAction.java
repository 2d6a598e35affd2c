/*
 * RxJava Action shared through one static instance. run reads GalleryappActivity.state and prints
 * the stack trace of any exception raised.
 */
package app.cylatro.callbacks;

import io.reactivex.functions.Action;

import app.cylatro.iphoneselficamera.GalleryappActivity;

public final class NoOpAction implements Action {

    public static final NoOpAction instance = new NoOpAction();

    @Override
    public final void run() {
        try {
            int dd = GalleryappActivity.state;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}

/*
 * Launches the app activity by activity in one Robolectric test. After the local settings server
 * starts, OldSplashScreen is built, and waitForNextActivity pumps the main looper and polls for
 * the intent it starts. Each such intent builds the next activity, until one starts nothing within
 * the wait. The last activity's decor view is then drawn into a bitmap and saved as a PNG.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.ads.OldSplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.AdSettingsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android would: the stand-in server, then the application and
 * the launcher activity; follows each activity that opens the next one until a screen waits for
 * the user, and saves that screen as target/start.png.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AdSettingsServer.start();
        Activity activity = Robolectric.buildActivity(OldSplashScreen.class).setup().get();
        for (Intent next = waitForNextActivity(activity); next != null; next = waitForNextActivity(activity)) {
            // asSubclass makes an intent that names a class that is not an Activity fail with
            // ClassCastException. The intent is passed on so the new activity gets its extras.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height would make createBitmap
        // throw IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app waits for the user on " + activity.getClass().getName() + "; screen saved in target/start.png");
    }

    // The activity this one starts within five seconds, or null when it starts none.
    private static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        // 250 rounds with a 20 ms sleep give the five seconds (250 × 20 ms = 5000 ms), plus
        // whatever time idling takes.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Removes the intent from the started-activity queue, so the next round does not see
            // it again.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }
}

/*
 * Shared helpers for the Robolectric tests. resetAds clears static ad state before each test, and
 * idleUntil drives the main looper until a condition holds; nextStarted builds on it to wait for
 * the next started screen. The photo methods write small JPEG test images and installShareTarget
 * registers a share receiver. MediaRows answers media queries and records deletes.
 */
package app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import app.norrelia.AdManager;
import app.norrelia.NativeAdManager;

import com.google.android.gms.ads.MobileAds;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: waiting for the app's background work, photo files, and a fresh ads state
 * (the app's singletons outlive a test inside Robolectric's sandbox).
 */
public final class TestSupport {

    public static void resetAds() {
        // The counters return to 1, and the static instances and dialog to null, so no test sees
        // another test's click counts or cached managers.
        AdManager.instance = null;
        AdManager.clickCounter = 1;
        AdManager.backCounter = 1;
        AdManager.mInterstitialDialog = null;
        NativeAdManager.instance = null;
        MobileAds.serveAds(false);
    }

    /** Runs the main looper, letting background threads work, until the condition holds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Allows at most 500 rounds with a 10 ms sleep each, roughly five seconds plus idle time,
        // before the test fails.
        for (int i = 0; i < 500; i++) {
            // The looper is idled before each check so posted work has run; the sleep between
            // rounds gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** The next screen of the app that opens, waiting for it; pickers and permission requests are passed over. */
    public static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the found intent is carried out in a
        // one-element array.
        idleUntil(() -> (next[0] = nextScreen(activity)) != null);
        return next[0];
    }

    public static Intent nextScreen(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    public static Intent nextStartedAny(Activity activity) {
        // Unlike nextScreen, this also returns implicit intents, such as a chooser.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** An app on the device that takes shared JPEGs. */
    public static void installShareTarget() throws Exception {
        ComponentName target = new ComponentName("org.example.share", "org.example.share.Share");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/jpeg");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // With this filter, an ACTION_SEND for image/jpeg resolves to an installed activity.
        packageManager.addIntentFilterForActivity(target, filter);
    }

    public static void clickText(Activity activity, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match; if no view shows the text, get(0) throws
        // IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    /** A JPEG photo: a coloured disc on a field of another colour. */
    public static File photo(File folder, String name, int disc, int field) throws IOException {
        folder.mkdirs();
        // The image is 240 by 180 with a radius-60 disc centred at (120, 90), so on the middle row
        // the disc spans x 60 to 180; the tests probe those edges.
        Bitmap bitmap = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(field);
        Paint paint = new Paint();
        paint.setColor(disc);
        canvas.drawCircle(120, 90, 60, paint);
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 is lossy, so callers compare colours with a tolerance.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    public static File photo(File folder, String name) throws IOException {
        return photo(folder, name, Color.rgb(240, 120, 40), Color.rgb(40, 90, 200));
    }

    /**
     * A media provider as the device's answers: a query gives the Uri's path in "_data", a delete
     * by "_data" is noted and a missing row is no error.
     */
    public static class MediaRows extends ContentProvider {
        public static final List<String> deleted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // The list is static so tests can read it without the provider instance; each new
            // provider empties it.
            deleted.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            // Every query, whatever its selection, yields one row whose _data is the Uri's path.
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Records the first selection argument and reports one row deleted even when nothing
            // matched; args must have at least one element.
            deleted.add(args[0]);
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

/*
 * Tests the start screen's feature buttons: which screen each one opens, often only after the 2000
 * ms interstitial; the photo-pick and crop chains behind the sketch and picture-in-picture
 * buttons; the permission flow in front of the gallery; and the handling of picked content that
 * comes back through onActivityResult. Results from child activities are fed back by hand through
 * Robolectric's ShadowActivity. A fresh start screen and a small photo in the app's external files
 * directory are created before each test.
 */
package app.cylatro.iphoneselficamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.TestSupport;
import app.bratetia.blureffect.bluMainActivity;
import app.bratetia.blureffect.lanradex.activity.bluLanraDexActivity;
import app.pip.Activitypipimage;
import app.zennonex.ActivitySketch;

import com.mlsdev.rximagepicker.HiddenActivity;
import com.yalantis.ucrop.UCropActivity;

import helpers.sketch.SketchStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * All six permissions the gallery button asks for, in the order the results arrays below
     * follow.
     */
    private static final String[] SIX = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private Activitystart home;
    private File photo;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        home = Robolectric.buildActivity(Activitystart.class).setup().get();
        photo = TestSupport.photo(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "mine.jpg");
    }

    /**
     * Clicks the button and idles 2000 ms so the interstitial can finish. Returns the class name
     * of the screen started next, or null if none was started.
     */
    private String afterAd(int buttonId) {
        home.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = TestSupport.nextScreen(home);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void featureButtonsOpenTheirScreensAfterTheInterstitial() {
        assertEquals(CameraActivity.class.getName(), afterAd(R.id.btn_camera));
        assertEquals(bluLanraDexActivity.class.getName(), afterAd(R.id.btn_shap));
        assertEquals(bluMainActivity.class.getName(), afterAd(R.id.btn_blure));
        // The back press also goes through the interstitial, and the screen is finishing once it
        // ends.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(home.isFinishing());
    }

    @Test
    public void sketchPicksAPhotoAndHandsItsBitmapToTheSketchScreen() throws Exception {
        home.findViewById(R.id.btn_sketch).performClick();
        Intent hiddenIntent = TestSupport.nextScreen(home);
        assertEquals(HiddenActivity.class.getName(), hiddenIntent.getComponent().getClassName());
        // The picker's hidden activity must be run by the test itself, because Robolectric only
        // records the intent to start it.
        HiddenActivity hidden = Robolectric.buildActivity(HiddenActivity.class, hiddenIntent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(hidden).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answering the pick with the photo's file URI finishes the hidden activity and sends the
        // image back to the start screen.
        shadowOf(hidden).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(hidden.isFinishing());

        Intent sketch = TestSupport.nextStarted(home);
        assertEquals(ActivitySketch.class.getName(), sketch.getComponent().getClassName());
        // The image reaches the sketch screen through SketchStore's shared bitmap, not through the
        // intent.
        assertEquals(240, SketchStore.getInstance().bitmap.getWidth());
    }

    @Test
    public void pipPicksThenCropsThenOpensTheFrameEditorWithTheCroppedImage() {
        home.findViewById(R.id.btn_pip).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The pip pick is an image pick from MediaStore under request code 1.
        assertEquals(1, pick.requestCode);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        // The picked URI is handed to uCrop as its input, and the crop comes back under request
        // code 69.
        assertEquals(69, crop.requestCode);
        assertEquals(Uri.fromFile(photo), crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Clicking Done makes UCropActivity write the cropped file and set an OK result with its
        // output URI.
        TestSupport.clickText(cropper, "Done");
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent cropped = shadowOf(cropper).getResultIntent();
        Uri output = cropped.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        assertTrue(new File(output.getPath()).length() > 0);

        // The crop result is fed back to the start screen by hand, and the frame editor then
        // receives the output URI as a string.
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent pip = TestSupport.nextScreen(home);
        assertEquals(Activitypipimage.class.getName(), pip.getComponent().getClassName());
        assertEquals(output.toString(), pip.getStringExtra("imageUri"));
    }

    @Test
    public void galleryAsksForPermissionsAndOpensOnlyWhenGranted() {
        // No permission and no rationale: the request with code 123.
        home.findViewById(R.id.btn_gallery).performClick();
        assertEquals(123, shadowOf(home).getLastRequestedPermission().requestCode);
        // In the results, -1 means denied and 0 means granted. Any denial shows a toast and opens
        // nothing, while all six granted open the list directly, with no interstitial.
        home.onRequestPermissionsResult(123, SIX, new int[]{-1, -1, -1, -1, -1, -1});
        assertEquals("Permissions denied.", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextScreen(home));
        home.onRequestPermissionsResult(123, SIX, new int[]{0, 0, 0, 0, 0, 0});
        assertEquals(SelectImageListActivity.class.getName(), TestSupport.nextScreen(home).getComponent().getClassName());

        // A rationale to show: the dialog, whose OK asks again and whose Cancel only closes it.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.CAMERA", true);
        home.findViewById(R.id.btn_gallery).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel is the neutral button: it closes the dialog and makes no new request.
        dialog.getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        home.findViewById(R.id.btn_gallery).performClick();
        // OK asks again under the same request code 123.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(123, shadowOf(home).getLastRequestedPermission().requestCode);

        // All six granted: the list opens after the interstitial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SIX);
        assertEquals(SelectImageListActivity.class.getName(), afterAd(R.id.btn_gallery));
    }

    @Test
    public void anyOtherPickedContentOpensThatPhotoInTheViewer() {
        // Content URIs under the authority "picked" are answered by the test provider, which
        // resolves them to a file path.
        Robolectric.setupContentProvider(TestSupport.MediaRows.class, "picked");
        // Request code 5 is not handled by any specific branch, so it falls through to the generic
        // picked-photo path. The viewer then gets the file's folder, its name and the folder's
        // name.
        home.onActivityResult(5, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked" + photo.getPath())));
        Intent viewer = TestSupport.nextScreen(home);
        assertEquals(GalleryappActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(photo.getParent(), viewer.getStringExtra("dir"));
        assertEquals("mine.jpg", viewer.getStringExtra("name"));
        assertEquals(photo.getParentFile().getName(), viewer.getStringExtra("path"));

        // Content that no provider answers for has no path: it is only reported.
        home.onActivityResult(5, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nobody/1")));
        assertNull(TestSupport.nextScreen(home));
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());
    }
}

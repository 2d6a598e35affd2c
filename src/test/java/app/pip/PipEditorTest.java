/*
 * Runs the picture-in-picture editor from a saved photo through to the share screen. Each test
 * clears ad state and the PipFrameManager singleton, writes destination.jpg into the cache folder
 * and opens Activitypipimage with its file address in imageUri. The done button raises a save
 * dialog. Yes saves the framed picture and starts Activity_Image_Editor, whose preview and share
 * buttons are then checked; no keeps the screen, and back leaves only after the interstitial
 * delay.
 */
package app.pip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.TestSupport;
import app.cylatro.iphoneselficamera.R;
import app.pipframe.PipFrameManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PipEditorTest {
    private Activitypipimage pip;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        // Cleared so that no frame selection from an earlier test carries over into getInstance.
        PipFrameManager.instance = null;
        File photo = TestSupport.photo(RuntimeEnvironment.getApplication().getCacheDir(), "destination.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activitypipimage.class)
                .putExtra("imageUri", Uri.fromFile(photo).toString());
        pip = Robolectric.buildActivity(Activitypipimage.class, intent).setup().get();
    }

    private static boolean near(int color, int r, int g, int b) {
        // The sum of the three channel gaps must be under 40: (50,90,200) against (40,90,200)
        // gives 10 and passes.
        return Math.abs(Color.red(color) - r) + Math.abs(Color.green(color) - g) + Math.abs(Color.blue(color) - b) < 40;
    }

    private android.app.AlertDialog askToSave() {
        pip.findViewById(R.id.imgDone).performClick();
        // Returns whichever AlertDialog was created last, which the done click is expected to have
        // raised.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void chosenFrameIsSavedAroundThePhotoOverThePhotoAndShared() throws Exception {
        // The thumbnail rows sit two levels down, and each row's first child is the clickable
        // thumbnail; its position becomes selectedFrame.
        ViewGroup thumbnails = (ViewGroup) ((ViewGroup) pip.Rvthumbnails.getChildAt(0)).getChildAt(0);
        ((ViewGroup) thumbnails.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(1, PipFrameManager.getInstance().selectedFrame);
        ((ViewGroup) thumbnails.getChildAt(2)).getChildAt(0).performClick();
        assertEquals(2, PipFrameManager.getInstance().selectedFrame);

        askToSave().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The save runs through the looper before the editor screen is started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent editorIntent = TestSupport.nextScreen(pip);
        assertEquals(Activity_Image_Editor.class.getName(), editorIntent.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(Uri.parse(editorIntent.getStringExtra("imageUri")).getPath());
        View window = pip.findViewById(R.id.pipFrame);
        int[] at = new int[2];
        window.getLocationInWindow(at);
        int[] root = new int[2];
        pip.flPip.getLocationInWindow(root);
        // The window's offset inside flPip, taken from both window positions, maps view
        // coordinates to pixels of the saved picture; this assumes the picture has flPip's size.
        int left = at[0] - root[0];
        int top = at[1] - root[1];
        // The corner, a point 5 pixels inside the window's left edge and the window's centre are
        // each compared with an expected colour through near.
        assertTrue(near(saved.getPixel(3, 3), 40, 90, 200));
        assertTrue(near(saved.getPixel(left + 5, top + window.getHeight() / 2), 40, 90, 220));
        assertTrue(near(saved.getPixel(left + window.getWidth() / 2, top + window.getHeight() / 2), 240, 120, 40));

        Activity_Image_Editor editor = Robolectric.buildActivity(Activity_Image_Editor.class, editorIntent).setup().get();
        // The editor shows the saved picture: its preview bitmap has the same width.
        assertEquals(saved.getWidth(), ((android.graphics.drawable.BitmapDrawable) editor.previewImage.getDrawable()).getBitmap().getWidth());
        editor.findViewById(R.id.twitter_share_btn).performClick();
        // With no messaging app present, this share button shows the toast instead of starting
        // anything.
        assertEquals("WhatsApp App is not installed", ShadowToast.getTextOfLatestToast());
        TestSupport.installShareTarget();
        // Once a share target is installed, the general share opens a chooser whose inner intent
        // streams a content address; reading that stream back must give exactly the saved file's
        // bytes.
        editor.findViewById(R.id.all_share_btn).performClick();
        Intent chooser = TestSupport.nextStartedAny(editor);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = editor.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(new File(editor.imageUri.getPath()).toPath()), in.readAllBytes());
        }
        // A content address whose provider gives no file path still shows its picture.
        Activity_Image_Editor fromProvider = Robolectric.buildActivity(Activity_Image_Editor.class,
                new Intent().putExtra("imageUri", stream.toString())).setup().get();
        assertEquals(saved.getWidth(), ((android.graphics.drawable.BitmapDrawable) fromProvider.previewImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void noKeepsTheScreenAndBackLeavesAfterTheInterstitial() {
        android.app.AlertDialog dialog = askToSave();
        // No dismisses the dialog without starting another screen or finishing this one.
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(TestSupport.nextScreen(pip));
        assertFalse(pip.isFinishing());
        pip.findViewById(R.id.Imgback).performClick();
        // Back waits out the 2000 ms interstitial dialog before finishing the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(pip.isFinishing());
    }
}

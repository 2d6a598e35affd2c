/*
 * Drives the camera screen under Robolectric and checks its visible results: the filter strip, the
 * shutter with and without the timer, the flash handling at the end of the countdown, and the
 * hand-off of the last picture to the viewer. Each test starts from a fresh activity built in
 * setUp. Time moves only when the test idles the main looper, so each wait is what lets delayed
 * work run. State is read straight from the activity's fields, such as lastPicture, countdown and
 * flashState.
 */
package app.cylatro.iphoneselficamera;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.TestSupport;
import app.cylatro.callbacks.FlashCountdownTimer;
import app.cylatro.callbacks.media.FileUtils;

import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.filter.Filters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private CameraActivity camera;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        // Every media source then reports a duration of 150 ms with no preparation delay, so the
        // shutter sound can prepare and finish within the looper time the tests advance.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(150, 0));
        camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    /**
     * Moves the main looper's clock forward by the given milliseconds and runs every task that
     * falls due, which is how delayed hides and delayed shots take place.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void filterIsNamedThenShotsWithAndWithoutTimerAreSavedAndShown() throws Exception {
        // The strip's items sit two view groups below the effects container, so the third child is
        // the third filter in the strip.
        ViewGroup effects = (ViewGroup) ((ViewGroup) ((ViewGroup) camera.findViewById(R.id.effects)).getChildAt(0)).getChildAt(0);
        assertEquals(21, effects.getChildCount());
        effects.getChildAt(2).performClick();
        assertEquals(Filters.BLACK_AND_WHITE, camera.camera.getFilter().type);
        assertEquals("BLACK_AND_WHITE", camera.filterNameText.getText().toString());
        assertEquals(View.VISIBLE, camera.filterNameText.getVisibility());
        // 1300 ms is past the point where the filter name label hides itself again.
        wait(1300);
        assertEquals(View.GONE, camera.filterNameText.getVisibility());

        camera.findViewById(R.id.shutterBtn).performClick();
        // The picture is saved asynchronously, so the test idles until lastPicture is set rather
        // than checking straight away.
        TestSupport.idleUntil(() -> camera.lastPicture != null);
        File first = camera.lastPicture;
        assertEquals(FileUtils.appFolder(), first.getParentFile());
        // The shutter sound was played (it may have finished already).
        assertTrue(shadowOf(camera.shutterSound).getState() != ShadowMediaPlayer.State.PREPARED);

        // The timer is switched on before the flash and the shutter, so this second shot goes
        // through the countdown.
        camera.findViewById(R.id.timerBtn).performClick();
        camera.findViewById(R.id.flashBtn).performClick();
        assertEquals(Flash.ON, camera.camera.getFlash());
        camera.findViewById(R.id.shutterBtn).performClick();
        // The numbers' fade-out animations move the clock on, so one idle runs the whole countdown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, camera.countdown);
        // At the end of the countdown the ON flash is held as a torch, and no new picture has been
        // taken yet.
        assertEquals(Flash.TORCH, camera.camera.getFlash());
        assertEquals(first, camera.lastPicture);
        // The deferred shot falls due within 500 ms, after which the flash goes back to ON.
        wait(500);
        assertTrue(camera.lastPicture != first);
        assertEquals(Flash.ON, camera.camera.getFlash());
        assertTrue(first.exists() && camera.lastPicture.exists());
        assertNotNull(camera.thumbnailView.getDrawable());

        camera.thumbnailView.performClick();
        // A tap on the thumbnail opens the viewer on the last picture, which it receives as a file
        // name plus a folder.
        Intent viewer = TestSupport.nextScreen(camera);
        assertEquals(GalleryappActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(camera.lastPicture.getName(), viewer.getStringExtra("name"));
        assertEquals(camera.lastPicture.getParent(), viewer.getStringExtra("dir"));
    }

    @Test
    public void countdownEndTorchesOnOrAutoFlashRemembersItAndShootsLater() {
        // Each mode is paired with the flashState the countdown should record: ON gives 2, AUTO
        // gives 1 and OFF gives 0.
        Flash[] modes = {Flash.ON, Flash.AUTO, Flash.OFF};
        int[] states = {2, 1, 0};
        for (int i = 0; i < modes.length; i++) {
            camera.lastPicture = null;
            camera.camera.setFlash(modes[i]);
            // onFinish is called directly, so no real countdown runs and only the finish logic is
            // tested.
            new FlashCountdownTimer(camera, 1000, 1000).onFinish();
            assertEquals(states[i], camera.flashState);
            assertEquals(modes[i] == Flash.OFF ? Flash.OFF : Flash.TORCH, camera.camera.getFlash());
            shadowOf(Looper.getMainLooper()).idle();
            // With a flash the shot waits for the torch, so no picture exists after the idle until
            // 500 ms have passed. With OFF the picture is already taken by the idle.
            if (modes[i] != Flash.OFF) {
                assertNull(camera.lastPicture);
                wait(500);
            }
            assertNotNull(camera.lastPicture);
            assertEquals(modes[i], camera.camera.getFlash());
            assertEquals(0, camera.flashState);
        }
    }

    @Test
    public void tickShowsTheNumberThenCountsDown() {
        // onTick shows the current countdown value and then lowers it, so a value of 5 shows "5"
        // and leaves 4.
        camera.countdown = 5;
        new FlashCountdownTimer(camera, 5000, 1000).onTick(5000);
        assertEquals("5", camera.countdownText.getText().toString());
        assertEquals(4, camera.countdown);
        // The sound button was clicked before the finish, so the shutter sound stays PREPARED,
        // meaning it was never started.
        camera.findViewById(R.id.soundBtn).performClick();
        camera.camera.setFlash(Flash.OFF);
        new FlashCountdownTimer(camera, 5000, 1000).onFinish();
        assertEquals("", camera.countdownText.getText().toString());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(camera.shutterSound).getState());
    }
}

/*
 * Robolectric tests for the brush blur editor bluMainActivity and its bluTouchImageView. setUp
 * loads a white disc on black as a picked photo, so strokes can be checked pixel by pixel. A
 * stroke copies the sharp photo onto the blurred result, pan modes only move shapeMatrix, pinches
 * change the scale, and reset restores both. The first test also follows the saved file through
 * the finished, creations and share screens.
 */
package app.bratetia.blureffect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import app.TestSupport;
import app.cylatro.iphoneselficamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrushBlurTest {
    private bluMainActivity activity;
    private bluTouchImageView view;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        activity = Robolectric.buildActivity(bluMainActivity.class).setup().get();
        view = activity.touchImageView;
        File mine = TestSupport.photo(activity.getExternalFilesDir(null), "brush.jpg", Color.WHITE, Color.BLACK);
        // The result goes straight to onActivityResult, skipping the picker, with a file Uri for
        // the new photo.
        activity.onActivityResult(bluMainActivity.PICK_REQUEST, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mine)));
        // A result bitmap 240 pixels wide shows the test photo has replaced whatever the view held
        // before.
        TestSupport.idleUntil(() -> view.resultBitmap != null && view.resultBitmap.getWidth() == 240);
    }

    private static int distance(int a, int b) {
        // The sum of absolute channel differences, from 0 for equal colours to 765 for black
        // against white.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    private float[] onScreen(float x, float y) {
        float[] point = {x, y};
        // Maps bitmap coordinates to view coordinates with the view's current matrix, so strokes
        // hit the intended photo pixels at any zoom or pan.
        view.shapeMatrix.mapPoints(point);
        return point;
    }

    private MotionEvent event(int action, float[] point) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, point[0], point[1], 0);
    }

    @Test
    public void strokeBringsTheSharpPhotoOntoTheBlurredOneAndIsSavedAndShared() throws Exception {
        Bitmap photo = view.sourceBitmap;
        assertEquals(activity.selectedColor, ((android.graphics.drawable.ColorDrawable) activity.selectedButton.getBackground()).getColor());
        // The disc's left edge is painted sharp (the brush's edge is soft); its right edge stays blurred.
        int blurred = distance(view.resultBitmap.getPixel(60, 90), photo.getPixel(60, 90));
        // (60, 90) is the disc's left edge on the middle row; a distance above 150 shows the blur
        // has already mixed white and black there before any stroke.
        assertTrue(blurred > 150);
        // The stroke runs along y 90 from x 40 to x 80, across the left edge and far from the
        // right edge at x 180.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, onScreen(40, 90)));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, onScreen(80, 90)));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, onScreen(80, 90)));
        // A distance below a quarter of the blurred one means the edge is now close to the sharp
        // photo.
        assertTrue(distance(view.resultBitmap.getPixel(60, 90), photo.getPixel(60, 90)) < blurred / 4);
        assertTrue(distance(view.resultBitmap.getPixel(180, 90), photo.getPixel(180, 90)) > 150);
        // Waits until the view's savedBitmap is an object other than resultBitmap before saving.
        TestSupport.idleUntil(() -> view.savedBitmap != view.resultBitmap);

        activity.findViewById(R.id.saveBtn).performClick();
        // Saving asks for confirmation; the positive button performs it, and idling runs what it
        // posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap saved = BitmapFactory.decodeFile(activity.savedImagePath);
        // The decoded file must show the same sharp left edge and blurred right edge, within JPEG
        // tolerance.
        assertTrue(distance(saved.getPixel(60, 90), photo.getPixel(60, 90)) < blurred / 4);
        assertTrue(distance(saved.getPixel(180, 90), photo.getPixel(180, 90)) > 150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // nextScreen skips any implicit intents queued before the finished screen.
        Intent finished = TestSupport.nextScreen(activity);
        assertEquals(bluFinishedWork.class.getName(), finished.getComponent().getClassName());
        assertEquals(activity.savedImagePath, finished.getStringExtra("imageSaveLocation"));

        // My creations lists it; its card opens the share screen for that path.
        activity.findViewById(R.id.creationsBtn).performClick();
        // The intent from creationsBtn builds the creations screen, so that screen receives
        // whatever extras the intent carries.
        bluMyCreationActivity creations = Robolectric.buildActivity(bluMyCreationActivity.class, TestSupport.nextScreen(activity)).setup().get();
        assertEquals(activity.savedImagePath, creations.imagePaths[0]);
        // Two levels below the list view is the container of cards; its first card is clicked.
        ViewGroup cards = (ViewGroup) ((ViewGroup) ((ViewGroup) creations.findViewById(R.id.creations)).getChildAt(0)).getChildAt(0);
        cards.getChildAt(0).performClick();
        Intent share = TestSupport.nextScreen(creations);
        assertEquals(bluShareActivity.class.getName(), share.getComponent().getClassName());
        bluShareActivity shareScreen = Robolectric.buildActivity(bluShareActivity.class, share).setup().get();
        // A JPEG share receiver is installed before the click so that the share intent has a
        // target.
        TestSupport.installShareTarget();
        shareScreen.findViewById(R.id.all_share_btn).performClick();
        // The chooser has no component, so nextStartedAny is needed here; nextScreen would skip
        // it.
        assertEquals(Intent.ACTION_CHOOSER, TestSupport.nextStartedAny(shareScreen).getAction());
    }

    @Test
    public void panModesMoveTheImageWithOneFingerOnlyAndPaintNothing() {
        // A copy is kept, because painting may change resultBitmap in place.
        Bitmap before = view.resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Modes 1 and 3 are the pan modes; each 30 px drag to the right must move the x
        // translation by exactly 30.
        for (int mode : new int[]{1, 3}) {
            view.mode = mode;
            float[] start = view.matrixValues.clone();
            view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[]{100, 100}));
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{130, 110}));
            view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new float[]{130, 110}));
            float[] moved = new float[9];
            view.shapeMatrix.getValues(moved);
            assertEquals(start[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01f);
            assertFalse(view.drawing);
        }
        assertTrue(before.sameAs(view.resultBitmap));

        // A move right after a second finger lifted does not pan.
        float[] start = new float[9];
        view.shapeMatrix.getValues(start);
        // Setting lastPointerCount to 2 recreates that state without a real two-finger gesture.
        view.lastPointerCount = 2;
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{160, 110}));
        float[] after = new float[9];
        view.shapeMatrix.getValues(after);
        assertEquals(start[Matrix.MTRANS_X], after[Matrix.MTRANS_X], 0.01f);

        view.mode = 2;
        // Lifting a finger while in mode 2 ends that mode and returns to 0.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP, new float[]{160, 110}));
        assertEquals(0, view.mode);
    }

    @Test
    public void dirtyRectStartsAtTheLastSegmentAndGrowsOverTheHistory() {
        float[] down = onScreen(100, 90);
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, down));
        long now = SystemClock.uptimeMillis();
        // The event's first position becomes history once batches are added: the samples are at
        // (+40, -30) and (+60, +25), and the newest point is at (+10, +5).
        MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, down[0] + 40, down[1] - 30, 0);
        move.addBatch(now + 1, down[0] + 60, down[1] + 25, 1, 1, 0);
        move.addBatch(now + 2, down[0] + 10, down[1] + 5, 1, 1, 0);
        view.dispatchTouchEvent(move);
        // The newest point (+10, +5) is past the history; the rect covers the last segment and every sample.
        assertEquals(down[0], view.dirtyRect.left, 0.01f);
        assertEquals(down[0] + 60, view.dirtyRect.right, 0.01f);
        assertEquals(down[1] - 30, view.dirtyRect.top, 0.01f);
        assertEquals(down[1] + 25, view.dirtyRect.bottom, 0.01f);
    }

    // The first finger rests at (20, 100); the second is at (x, 100).
    private void pinch(int action, int count, float x, long time) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? 20 : x;
            coords[i].y = 100;
            coords[i].pressure = 1;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void pinchZoomsWithoutPaintingAndResetStartsOver() {
        Bitmap before = view.resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
        float fitted = view.matrixValues[Matrix.MSCALE_X];
        pinch(MotionEvent.ACTION_DOWN, 1, 0, 0);
        // The second finger starts 200 px from the first; the moves widen that to 218, 236, 254,
        // 272 and 290 px, 1.45 times the start.
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 220, 10);
        for (int step = 1; step <= 5; step++) {
            pinch(MotionEvent.ACTION_MOVE, 2, 220 + 18 * step, 10 + 20 * step);
        }
        assertEquals(2, view.mode);
        pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 310, 120);
        // The finger left pans the picture; the stroke after it lands under the finger.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{80, 140}));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{130, 170}));
        pinch(MotionEvent.ACTION_UP, 1, 0, 130);
        assertEquals(0, view.mode);
        // The check only needs a zoom above 1.1, not the full 1.45 ratio.
        assertTrue(view.scale > 1.1f);
        // The matrix scale must equal the fitted scale times view.scale, so the two stay in step.
        assertEquals(fitted * view.scale, view.matrixValues[Matrix.MSCALE_X], 0.01f);
        assertTrue(before.sameAs(view.resultBitmap));

        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, onScreen(40, 90)));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, onScreen(80, 90)));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, onScreen(80, 90)));
        // onScreen uses the zoomed matrix, so the stroke still lands on bitmap x 40 to 80 and
        // sharpens the edge there.
        assertTrue(distance(view.resultBitmap.getPixel(60, 90), view.sourceBitmap.getPixel(60, 90)) < 40);
        activity.findViewById(R.id.resetBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(before.sameAs(view.resultBitmap));
        // After reset the zoom is 1 again and the matrix is back to the fitted scale.
        assertEquals(1, view.scale, 0);
        assertEquals(fitted, view.matrixValues[Matrix.MSCALE_X], 0.01f);
    }
}

/*
 * Robolectric tests for the shape blur screen bluLanraDexActivity and its bluTouchImageView, much
 * of whose state sits in static fields of the activity. They cover picking a photo, dragging and
 * turning a shape, the blur radius bar, saving to DCIM and the finished screen. They also cover
 * the border option, a failing save, the reversed shape arrays and clampOffset. The last tests
 * check category and shape selection, and how composeResult maps a turned shape from screen to
 * bitmap pixels.
 */
package app.bratetia.blureffect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import app.TestSupport;
import app.bratetia.blureffect.lanradex.activity.bluLanraDexActivity;
import app.bratetia.blureffect.lanradex.activity.bluTouchImageView;
import app.cylatro.iphoneselficamera.Activitystart;
import app.cylatro.iphoneselficamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShapeBlurTest {
    private bluLanraDexActivity activity;
    private bluTouchImageView view;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        activity = Robolectric.buildActivity(bluLanraDexActivity.class).setup().get();
        // imageView is static, so the view is read from the class rather than from this activity
        // instance.
        view = bluLanraDexActivity.imageView;
        // Tests begin only once the activity has set originalBitmap.
        TestSupport.idleUntil(() -> bluLanraDexActivity.originalBitmap != null);
    }

    private static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A one-finger event sent straight to the image view, in its own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    // The first finger rests at (100, 200); the second is at (x, y).
    private void twoFingers(int action, int count, float x, float y) {
        fingers(view, 100, 200, action, count, x, y);
    }

    // The first finger rests at (x0, y0), the second is at (x, y), in the target's coordinates.
    private void fingers(View target, float x0, float y0, int action, int count, float x, float y) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x;
            coords[i].y = i == 0 ? y0 : y;
            coords[i].pressure = 1;
        }
        long now = SystemClock.uptimeMillis();
        // The event goes to whichever view is given: either the image view itself, or the window's
        // decor view, which passes it down with the coordinates shifted into the child.
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void shapeKeepsThePickedPhotoSharpInsideAndBlurredAroundInTheSavedFile() throws Exception {
        File mine = TestSupport.photo(activity.getExternalFilesDir(null), "mine.jpg", Color.WHITE, Color.BLACK);
        activity.findViewById(R.id.newBtn).performClick();
        // newBtn starts a chooser for a result; the test answers it directly through
        // onActivityResult with pickRequestCode.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        activity.onActivityResult(activity.pickRequestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mine)));
        // A bitmapWidth of 240 shows the test photo has replaced the starting one.
        TestSupport.idleUntil(() -> bluLanraDexActivity.bitmapWidth == 240);
        Bitmap original = bluLanraDexActivity.originalBitmap;
        // The blurred copy must already differ at the disc's left edge, or the later sharp-inside
        // check would prove nothing.
        assertTrue(distance(original.getPixel(60, 90), bluLanraDexActivity.blurredBitmap.getPixel(60, 90)) > 60);

        // The first simple shape, dragged by one finger so that its centre sits on the photo's centre.
        ViewGroup shapes = (ViewGroup) ((ViewGroup) bluLanraDexActivity.shapeList.getChildAt(0)).getChildAt(0);
        shapes.getChildAt(0).performClick();
        // matrixValues is refreshed so the view's mapping matches the current image matrix before
        // coordinates are computed.
        view.getImageMatrix().getValues(view.matrixValues);
        float[] centre = {120, 90};
        view.getImageMatrix().mapPoints(centre);
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        // The finger moves by the gap between the shape's touchPoint and the photo centre, so the
        // shape, which follows the finger's motion, ends on that centre.
        touch(MotionEvent.ACTION_MOVE, 10 + centre[0] - view.touchPoint.x, 10 + centre[1] - view.touchPoint.y);
        touch(MotionEvent.ACTION_UP, 10 + centre[0] - view.touchPoint.x, 10 + centre[1] - view.touchPoint.y);
        assertEquals(centre[0], view.touchPoint.x, 0.5f);

        // Two fingers 100 px apart turn by 30 degrees: the shape turns with them.
        twoFingers(MotionEvent.ACTION_DOWN, 1, 186.6f, 250);
        twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 200, 200);
        // The second finger moves to (186.6, 250), a vector of (86.6, 50) from the first. That is
        // still about 100 px long but at atan2(50, 86.6) = 30 degrees, so only the angle changes.
        twoFingers(MotionEvent.ACTION_MOVE, 2, 186.6f, 250);
        twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 186.6f, 250);
        // A one-pointer event builds only the first finger, so the x and y arguments are ignored.
        twoFingers(MotionEvent.ACTION_UP, 1, 186.6f, 250);
        assertEquals(30, view.rotationAngle, 0.5f);

        SeekBar radius = activity.findViewById(R.id.blurrinessSeekBar);
        radius.setProgress(10);
        // A progress of 10 gives a blur radius of 11.
        assertEquals(11, view.blurRadius);

        activity.findViewById(R.id.saveBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File saved = new File(activity.savedPath);
        // The file lands in a "DSLR Blur" folder under the public DCIM directory.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "DSLR Blur"), saved.getParentFile());
        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        // At the photo centre, inside the shape, the result matches the sharp original; at the
        // corner (5, 5) it matches the blurred copy. The tolerance of 30 absorbs JPEG loss.
        assertTrue(distance(result.getPixel(120, 90), original.getPixel(120, 90)) < 30);
        assertTrue(distance(result.getPixel(5, 5), bluLanraDexActivity.blurredBitmap.getPixel(5, 5)) < 30);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent share = TestSupport.nextScreen(activity);
        assertEquals(bluFinishedWork.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.getPath(), share.getStringExtra("imageSaveLocation"));
        bluFinishedWork finished = Robolectric.buildActivity(bluFinishedWork.class, share).setup().get();
        // The finished screen loads the saved image, so its preview has the photo's 240 px width.
        assertEquals(240, finished.previewBitmap.getWidth());
        finished.findViewById(R.id.fb_share_btn).performClick();
        // With no such app installed, the button only shows a toast.
        assertEquals("Facebook App is not installed", ShadowToast.getTextOfLatestToast());
        finished.findViewById(R.id.homeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent home = TestSupport.nextScreen(finished);
        assertEquals(Activitystart.class.getName(), home.getComponent().getClassName());
        // Equality with this flag alone means the home intent carries no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        finished.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Back finishes the screen once two seconds of looper time have passed.
        assertTrue(finished.isFinishing());
    }

    @Test
    public void theScreenShowsTheBorderAndFingersOnTheScreenTurnTheShape() {
        ViewGroup shapes = (ViewGroup) ((ViewGroup) bluLanraDexActivity.shapeList.getChildAt(0)).getChildAt(0);
        shapes.getChildAt(0).performClick();
        // Places the shape at the view's centre so it is drawn fully inside the frame.
        view.touchPoint.set(view.getWidth() / 2f, view.getHeight() / 2f);
        Canvas screen = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(screen);
        // frameBitmap is copied because drawing again may reuse the same bitmap.
        Bitmap plain = view.frameBitmap.copy(Bitmap.Config.ARGB_8888, false);
        ((CheckBox) activity.findViewById(R.id.border)).setChecked(true);
        view.draw(screen);
        assertFalse(plain.sameAs(view.frameBitmap));

        // The image view sits below the header: the fingers come in window coordinates.
        View window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        fingers(window, x, y, MotionEvent.ACTION_DOWN, 1, x, y);
        fingers(window, x, y, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x + 60, y);
        // The second finger moves from (x+60, y) to (x+52, y+30): still about 60 px from the
        // first, now at atan2(30, 52), about 30 degrees.
        fingers(window, x, y, MotionEvent.ACTION_MOVE, 2, x + 52, y + 30);
        // A positive y offset proves the window and view coordinates really differ, so the decor
        // view's shift is exercised.
        assertTrue(at[1] > 0);
        assertEquals(30, view.rotationAngle, 0.5f);
    }

    @Test
    public void aSaveThatFailsLeavesNoFileAndSaysSo() {
        // Before the first photo has been blurred there is nothing to compose.
        bluLanraDexActivity.blurredBitmap = null;
        activity.findViewById(R.id.saveBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // savedPath is not null here, yet no file may exist at it.
        assertFalse(new File(activity.savedPath).exists());
        assertEquals("Unable to save the image", ShadowToast.getTextOfLatestToast());
        // A null from nextScreen means no screen was started.
        assertEquals(null, TestSupport.nextScreen(activity));
    }

    @Test
    public void reversedArraysKeepThumbMaskAndOutlineOfAShapeAtOneIndex() {
        // The arrays are stored reversed, so the first simple shape sits at index 8 and the fifth
        // at index 4. A shape's thumb, mask icon and raw outline share one index.
        assertEquals(R.drawable.simple1, bluLanraDexActivity.shapeThumbs[0][8]);
        assertEquals(R.drawable.a_1, bluLanraDexActivity.shapeIcons[0][8]);
        assertEquals(R.raw.b_1, bluLanraDexActivity.shapeRawIds[0][8]);
        assertEquals(R.drawable.simple5, bluLanraDexActivity.shapeThumbs[0][4]);
        assertEquals(R.drawable.a_5, bluLanraDexActivity.shapeIcons[0][4]);
        // The complex shapes have 16 entries, so the first one is at index 15.
        assertEquals(R.drawable.complex1, bluLanraDexActivity.shapeThumbs[1][15]);
        assertEquals(R.drawable.a_11, bluLanraDexActivity.shapeIcons[1][15]);
        assertEquals(R.raw.b_11, bluLanraDexActivity.shapeRawIds[1][15]);
        assertEquals(R.drawable.complex_selected, bluLanraDexActivity.categoryIconsSelected[0]);
        int[] even = {1, 2, 3, 4};
        // With an even length the two middle items swap as well, leaving none in place.
        activity.reverseArray(even);
        assertEquals("[4, 3, 2, 1]", java.util.Arrays.toString(even));
    }

    @Test
    public void clampOffsetKeepsSmallContentInsideAndLargeContentCovering() {
        // Going by the expected values: with 800 inside 1000 the offset may range from 0 to 200,
        // so 250 needs -50 and 100 needs 0.
        assertEquals(-50, view.clampOffset(250, 1000, 800), 0);
        assertEquals(0, view.clampOffset(100, 1000, 800), 0);
        // With 1200 over 1000 the offset must stay between -200 and 0, so 50 needs -50 and -300
        // needs +100.
        assertEquals(-50, view.clampOffset(50, 1000, 1200), 0);
        assertEquals(100, view.clampOffset(-300, 1000, 1200), 0);
    }

    @Test
    public void categoryClickSwitchesShapesAndRepeatedShapeClickSwapsTheSharpSide() {
        ViewGroup categories = (ViewGroup) ((ViewGroup) bluLanraDexActivity.categoryList.getChildAt(0)).getChildAt(0);
        // The list is reversed: its first item is category 1, the complex shapes.
        categories.getChildAt(1).performClick();
        assertEquals(1, bluLanraDexActivity.selectedCategory);
        // An itemIndex of -1 means no shape is selected after switching category.
        assertEquals(-1, view.itemIndex);
        ViewGroup shapes = (ViewGroup) ((ViewGroup) bluLanraDexActivity.shapeList.getChildAt(0)).getChildAt(0);
        assertEquals(16, shapes.getChildCount());

        // Shape at list position 13 is adapter position 2.
        shapes.getChildAt(13).performClick();
        // Reversal maps list position 13 to 16 - 1 - 13 = 2. The click activates that shape, with
        // category 1's raw outline at index 2 and the sharp photo inside.
        assertTrue(view.isActive);
        assertEquals(2, view.itemIndex);
        assertEquals(bluLanraDexActivity.shapeRawIds[1][2], view.overlayResId);
        assertTrue(view.useSourceImage);
        // Looked up again because the click may rebuild the list's children.
        shapes = (ViewGroup) ((ViewGroup) bluLanraDexActivity.shapeList.getChildAt(0)).getChildAt(0);
        shapes.getChildAt(13).performClick();
        // A second click on the same shape swaps the sides, and the paint now uses maskShader.
        assertFalse(view.useSourceImage);
        assertEquals(view.maskShader, view.paint.getShader());
        shapes.getChildAt(13).performClick();
        assertTrue(view.useSourceImage);
    }

    @Test
    public void composeResultMapsTheTurnedShapeFromScreenToBitmapPixels() {
        // Plain white and black 400 by 200 bitmaps, so each output pixel clearly shows which
        // source it came from.
        bluLanraDexActivity.originalBitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bluLanraDexActivity.originalBitmap.eraseColor(Color.WHITE);
        bluLanraDexActivity.blurredBitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bluLanraDexActivity.blurredBitmap.eraseColor(Color.BLACK);
        bluLanraDexActivity.bitmapWidth = 400;
        bluLanraDexActivity.bitmapHeight = 200;
        bluLanraDexActivity.screenWidth = 200;
        view.initShapes();
        // A fully opaque 20 px ALPHA_8 mask makes the shape a solid square.
        view.maskBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ALPHA_8);
        view.maskBitmap.eraseColor(Color.BLACK);
        view.bitmapSize = 20;
        // Scale 0.5 with translation (10, 20): screen x = 0.5 * bitmap x + 10, and screen y = 0.5
        // * bitmap y + 20.
        view.matrixValues = new float[]{0.5f, 0, 10, 0, 0.5f, 20, 0, 0, 1};
        view.touchPoint = new PointF(60, 45);

        // Screen (60, 45) is bitmap (100, 50); the 20 px shape is 40 bitmap pixels wide there.
        Bitmap square = bluLanraDexActivity.composeResult();
        // The square spans 20 bitmap pixels either side of the centre (100, 50): (118, 68) is
        // inside, while (124, 50) and (76, 50) are outside.
        assertEquals(Color.WHITE, square.getPixel(100, 50));
        assertEquals(Color.WHITE, square.getPixel(118, 68));
        assertEquals(Color.BLACK, square.getPixel(124, 50));
        assertEquals(Color.BLACK, square.getPixel(76, 50));
        view.rotationAngle = 45;
        Bitmap turned = bluLanraDexActivity.composeResult();
        // Turned by 45 degrees, the square's corners lie about 28.3 px from the centre along the
        // axes. So (124, 50), 24 px out, is now inside, while (118, 68), at 18 + 18 = 36 > 28.3,
        // falls outside.
        assertEquals(Color.WHITE, turned.getPixel(100, 50));
        assertEquals(Color.BLACK, turned.getPixel(118, 68));
        assertEquals(Color.WHITE, turned.getPixel(124, 50));
    }
}

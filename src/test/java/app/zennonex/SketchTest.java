/*
 * Robolectric tests of the sketch feature. Each test puts a decoded test photo into the
 * SketchStore singleton before building ActivitySketch. The tests then drive it by thumbnail
 * clicks, a seek bar stop event and direct SketchTask runs, and compare the bitmap it shows pixel
 * for pixel with SketchFilter.applyFilter(style, strength). Background work is awaited by polling
 * SketchStore.loading, which must be non-null while a sketch is being made and null once it is
 * done.
 */
package app.zennonex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.TestSupport;
import app.cylatro.iphoneselficamera.R;
import app.pip.Activity_Image_Editor;

import helpers.sketch.SketchStore;
import helpers.sketch.SketchSeekListener;

import imaging.filter.sketch.SketchFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SketchTest {
    private Bitmap photo;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        File file = TestSupport.photo(new File(System.getProperty("java.io.tmpdir")), "sketch-source.jpg");
        photo = BitmapFactory.decodeFile(file.getPath());
        // The store is a static singleton, so this replaces the previous test's bitmap; it has to
        // happen before any test builds the activity.
        SketchStore.getInstance().bitmap = photo;
    }

    private static Bitmap shown(ActivitySketch activity) {
        return ((BitmapDrawable) activity.targetImage.getDrawable()).getBitmap();
    }

    @Test
    public void styleAndStrengthChosenThenTheSketchIsSavedAndShared() throws Exception {
        ActivitySketch activity = Robolectric.buildActivity(ActivitySketch.class).setup().get();
        assertEquals(Arrays.asList("sketch1.png", "sketch2.png", "sketch3.png", "sketch4.png", "sketch5.png", "sketch6.png"),
                SketchStore.getInstance().imageNames);
        // At launch, style 0 is shown at strength 100, the full sketch; strength 0 leaves the
        // photo untouched, as the second test checks.
        assertTrue(shown(activity).sameAs(activity.sketchFilter.applyFilter(0, 100)));

        // Follows the RecyclerView stub's hierarchy: its only child is the scroll view, whose only
        // child is the LinearLayout holding one item view per adapter position.
        ViewGroup thumbnails = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.Rvthumbnails)).getChildAt(0)).getChildAt(0);
        // There is one thumbnail per asset name. The click below goes to the first child of item
        // 2, the third thumbnail, hence selectedIndex 2.
        assertEquals(6, thumbnails.getChildCount());
        ((ViewGroup) thumbnails.getChildAt(2)).getChildAt(0).performClick();
        assertNotNull(SketchStore.getInstance().loading);
        TestSupport.idleUntil(() -> SketchStore.getInstance().loading == null);
        assertEquals(2, activity.selectedIndex);
        assertTrue(shown(activity).sameAs(activity.sketchFilter.applyFilter(2, 100)));

        SeekBar strength = activity.findViewById(R.id.simpleSeekBar);
        strength.setProgress(40);
        // setProgress does not call onStopTrackingTouch, so a listener bound to the same activity
        // and progress bar is called by hand.
        new SketchSeekListener(activity, activity.findViewById(R.id.pb)).onStopTrackingTouch(strength);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity).sameAs(activity.sketchFilter.applyFilter(2, 40)));
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());

        activity.findViewById(R.id.imgdone).performClick();
        Intent share = TestSupport.nextScreen(activity);
        assertEquals(Activity_Image_Editor.class.getName(), share.getComponent().getClassName());
        // Only the extension is checked here; the width match below shows the sketch is saved at
        // the photo's full size.
        File saved = new File(Uri.parse(share.getStringExtra("imageUri")).getPath());
        assertTrue(saved.getName().endsWith(".jpg"));
        Activity_Image_Editor editor = Robolectric.buildActivity(Activity_Image_Editor.class, share).setup().get();
        assertEquals(photo.getWidth(), ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void eachStyleDrawsItsOwnSketchAndStrengthBlendsFromThePhoto() {
        // An immutable copy is taken first, so the last assertion can prove the applyFilter calls
        // below leave the source bitmap unchanged.
        Bitmap before = photo.copy(Bitmap.Config.ARGB_8888, false);
        SketchFilter filter = new SketchFilter(new SketchFilter.SketchFilterContext(null, photo), null);
        Bitmap[] styles = new Bitmap[6];
        for (int style = 0; style < 6; style++) {
            styles[style] = filter.applyFilter(style, 100);
            // Compares each style with every earlier one, so all 15 pairs of the six styles must
            // differ.
            for (int other = 0; other < style; other++) {
                assertFalse(styles[style].sameAs(styles[other]));
            }
        }
        int[] original = new int[photo.getWidth() * photo.getHeight()];
        int[] unchanged = new int[original.length];
        photo.getPixels(original, 0, photo.getWidth(), 0, 0, photo.getWidth(), photo.getHeight());
        // Strength 0 must give exactly the photo's pixels, compared as ARGB int arrays rather than
        // by sameAs.
        filter.applyFilter(1, 0).getPixels(unchanged, 0, photo.getWidth(), 0, 0, photo.getWidth(), photo.getHeight());
        assertTrue(Arrays.equals(original, unchanged));
        assertFalse(filter.applyFilter(1, 50).sameAs(styles[1]));
        assertTrue(photo.sameAs(before));
    }

    @Test
    public void sketchTaskTakesAOneBasedStyleNumberAndIgnoresAnythingElse() throws Exception {
        ActivitySketch activity = Robolectric.buildActivity(ActivitySketch.class).setup().get();
        // The cast makes the String array itself the varargs list, so "4" is the one parameter;
        // style numbers are one-based, hence index 3.
        activity.new SketchTask().execute((Object[]) new String[]{"4"});
        TestSupport.idleUntil(() -> activity.selectedIndex == 3 && SketchStore.getInstance().loading == null);
        activity.new SketchTask().execute((Object[]) new String[]{"four"});
        TestSupport.idleUntil(() -> SketchStore.getInstance().loading == null);
        // A non-numeric style must leave selection 3 in place and must not leave loading set.
        assertEquals(3, activity.selectedIndex);
        assertNull(SketchStore.getInstance().loading);
    }
}

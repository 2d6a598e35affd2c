/*
 * Drives EditImageActivity under Robolectric with a generated photo to check three things: how
 * taps on the filter list reach the image processor's FilterGroup, how the GL preview view sizes
 * itself, and what saving writes. Each activity test writes a 320×240 JPEG into a temporary folder
 * with photoFile and opens the activity on its path with open. It then taps rows through row and
 * tap, which walk the list's child views by position. Results are judged by difference, the mean
 * per-channel gap between two pixel arrays, against the VISIBLE threshold. A filter change made
 * before the group's first render applies at once; one made after it is queued and runs at the
 * next render.
 */
package app.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.cylatro.iphoneselficamera.EditImageActivity;
import app.cylatro.iphoneselficamera.R;
import app.cylatro.iphoneselficamera.filter.glessential.GLRootView;
import app.edit.core.BaseFilter;
import app.edit.core.DefaultFilter;
import app.edit.core.FilterChangeTask;
import app.edit.core.FilterGroup;
import app.edit.type.FilterType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditImageTest {
    // Mean difference per channel (0..255) that counts as visibly different.
    static final double VISIBLE = 5;

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so photo.jpg
     * and the files saved beside it never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The Robolectric application, used to build filters directly and to read the colour resources
     * the rows are compared against.
     */
    Context context = RuntimeEnvironment.getApplication();

    // A photo of our own: sky, sun, grass, a face, a striped shirt, coloured blocks, black and white.
    static Bitmap scene(int w, int h) {
        // ARGB_8888 keeps eight bits per channel, so pixels and difference see full channel
        // values.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The top 60% is one vertical gradient and the bottom 40% another, each drawn over exactly
        // the span its gradient covers.
        paint.setShader(new LinearGradient(0, 0, 0, h * 0.6f, 0xff1e5aa8, 0xffbfe3ff, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h * 0.6f, paint);
        paint.setShader(new LinearGradient(0, h * 0.6f, 0, h, 0xff5fa83a, 0xff1f4d12, Shader.TileMode.CLAMP));
        canvas.drawRect(0, h * 0.6f, w, h, paint);
        // The shader must be cleared, or the flat colours set below would be ignored in favour of
        // the last gradient.
        paint.setShader(null);
        paint.setColor(0xffffd84a);
        canvas.drawCircle(w * 0.8f, h * 0.2f, h * 0.12f, paint);
        paint.setColor(0xffe0a98a);
        canvas.drawCircle(w * 0.4f, h * 0.5f, h * 0.22f, paint);
        // A striped shirt, for some fine detail.
        for (float x = w * 0.25f; x < w * 0.55f; x += w / 32f) {
            // Each step of w/32 draws two bars of w/64; at the 320-pixel width that is 5-pixel
            // bars from x=80 up to 176, ten pairs in all.
            paint.setColor(0xff283593);
            canvas.drawRect(x, h * 0.64f, x + w / 64f, h * 0.78f, paint);
            paint.setColor(0xfff5f5f5);
            canvas.drawRect(x + w / 64f, h * 0.64f, x + w / 32f, h * 0.78f, paint);
        }
        // Five blocks 0.15w wide with 0.03w gaps start at 0.05w, so the last one ends at 0.92w.
        int[] blocks = {0xffd62828, 0xff7b2cbf, 0xffffffff, 0xff101010, 0xff8d6e63};
        for (int i = 0; i < blocks.length; i++) {
            paint.setColor(blocks[i]);
            canvas.drawRect(w * (0.05f + 0.18f * i), h * 0.8f, w * (0.2f + 0.18f * i), h * 0.95f, paint);
        }
        return bitmap;
    }

    // decodeStream, because decodeFile needs a file descriptor that Robolectric cannot reach here.
    static Bitmap decode(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * The name photo.jpg matters: the save test expects the saved files in the same folder, named
     * photo_ followed by digits.
     */
    File photoFile() throws Exception {
        File file = new File(folder.getRoot(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            scene(320, 240).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * setup() takes the activity through create, start and resume, so its views, filter list and
     * image processor exist before a test touches them; the photo goes in the path extra.
     */
    static EditImageActivity open(File photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("path", photo.getAbsolutePath());
        return Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
    }

    // The row the filter list shows for a position (the RecyclerView stand-in keeps them in order).
    static View row(EditImageActivity activity, int position) {
        // Relies on the list holding one scrolling child whose own first child has every row laid
        // out as a child in position order.
        ViewGroup scroller = (ViewGroup) activity.filterList.getChildAt(0);
        return ((ViewGroup) scroller.getChildAt(0)).getChildAt(position);
    }

    static void tap(EditImageActivity activity, int position) {
        // performClick returns true only when a click listener is set, so this also asserts that
        // the row is clickable.
        assertTrue(row(activity, position).performClick());
    }

    static BaseFilter last(FilterGroup group) {
        // A tap replaces the group's last filter, so the last entry is the one the tapped row
        // produced, and earlier entries are left alone.
        return group.filters.get(group.filters.size() - 1);
    }

    static int[] pixels(Bitmap bitmap) {
        // Row-major with a stride equal to the width, so index y*width+x holds pixel (x,y).
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    /**
     * Equal lengths are asserted first, and the sum is a long, since each pixel can add up to 765.
     */
    static double difference(int[] a, int[] b) {
        assertEquals(a.length, b.length);
        long sum = 0;
        for (int i = 0; i < a.length; i++) {
            for (int shift = 0; shift < 24; shift += 8) {
                // Shifts 0, 8 and 16 pick blue, green and red, and alpha at 24 is skipped. For two
                // pixels where only one red differs by 30, the result is 30/(3×2)=5, exactly
                // VISIBLE, which the strict > checks below would not count as different.
                sum += Math.abs(((a[i] >> shift) & 255) - ((b[i] >> shift) & 255));
            }
        }
        return sum / (3.0 * a.length);
    }

    static int rowColor(EditImageActivity activity, int position) {
        View name = row(activity, position).findViewById(R.id.filter_name);
        // Highlight state is read from the filter_name view's background, which must be a
        // ColorDrawable or this cast throws.
        return ((ColorDrawable) name.getBackground()).getColor();
    }

    @Test
    public void tapMapsOrdinalToItsFilter() throws Exception {
        EditImageActivity activity = open(photoFile());
        FilterGroup group = activity.imageProcessor.filterGroup;
        // There is one row per FilterType, 108 in all: row 0 is Original and rows 1 to 107 map to
        // FilterN of the same number.
        assertEquals(FilterType.values().length, activity.filterAdapter.getItemCount());
        assertEquals(108, FilterType.values().length);

        // Spot checks at both ends, then back to 0, where Original puts a DefaultFilter in place.
        tap(activity, 1);
        assertSame(app.edit.basic.Filter1.class, last(group).getClass());
        tap(activity, 107);
        assertSame(app.edit.effect.quinary.Filter107.class, last(group).getClass());
        tap(activity, 0);
        assertSame(DefaultFilter.class, last(group).getClass());
        // Every ordinal in between reaches the filter of its number, whatever its package.
        for (int n = 1; n <= 107; n++) {
            tap(activity, n);
            assertEquals("Filter" + n, last(group).getClass().getSimpleName());
        }
        // The tapped row is highlighted and the one before it no longer is.
        int selected = context.getColor(R.color.filter_selected);
        // The loop's last tap was 107, so that row has the selected colour, and 106, selected just
        // before, is back to the panel colour.
        assertEquals(107, activity.filterAdapter.selectedPosition);
        assertEquals(selected, rowColor(activity, 107));
        assertEquals(context.getColor(R.color.panel), rowColor(activity, 106));
        assertEquals("Original", ((android.widget.TextView) row(activity, 0).findViewById(R.id.filter_name)).getText().toString());
    }

    @Test
    public void beforeFirstRenderTapSwapsLastFilterAndDestroysIt() throws Exception {
        EditImageActivity activity = open(photoFile());
        FilterGroup group = activity.imageProcessor.filterGroup;
        // Nothing has rendered yet, so the group is not initialized and a change must apply
        // synchronously.
        assertFalse(group.initialized);
        // A second filter at the front shows that a tap swaps only the last entry and leaves the
        // others in place and not destroyed.
        BaseFilter first = new app.edit.basic.Filter62(context);
        group.filters.add(0, first);
        BaseFilter old = last(group);

        tap(activity, 5);

        assertEquals(2, group.filters.size());
        assertSame(first, group.filters.get(0));
        assertSame(app.edit.effect.primary.Filter5.class, last(group).getClass());
        assertTrue(old.destroyed);
        assertFalse(first.destroyed);
        // No task is queued: the swap happened inside the click itself.
        assertTrue(group.pendingTasks.isEmpty());
    }

    @Test
    public void afterFirstRenderTapIsQueuedAndRunBeforeNextRender() throws Exception {
        EditImageActivity activity = open(photoFile());
        FilterGroup group = activity.imageProcessor.filterGroup;
        Bitmap photo = activity.imageProcessor.photo;
        BaseFilter old = last(group);
        // The first render marks the group initialized and shows the photo as it is.
        assertEquals(0, difference(pixels(photo), pixels(activity.imageProcessor.render())), 0);
        assertTrue(group.initialized);

        // Now that the group is initialized, the tap only queues a FilterChangeTask holding the
        // new filter; the old one stays in place and alive until the next render.
        tap(activity, 3);

        assertEquals(1, group.pendingTasks.size());
        FilterChangeTask task = (FilterChangeTask) group.pendingTasks.getFirst();
        assertSame(app.edit.effect.primary.Filter3.class, task.filter.getClass());
        assertSame(old, last(group));
        assertFalse(old.destroyed);

        // This render drains pendingTasks before drawing, so the swap, the destruction of the old
        // filter and the new output all show after this one call.
        Bitmap result = activity.imageProcessor.render();

        assertTrue(group.pendingTasks.isEmpty());
        assertEquals(1, group.filters.size());
        assertSame(task.filter, last(group));
        assertTrue(old.destroyed);
        // A fresh Filter3 applied to the same photo gives identical pixels, with zero tolerance.
        assertEquals(0, difference(pixels(new app.edit.effect.primary.Filter3(context).apply(photo)), pixels(result)), 0);
        assertTrue(difference(pixels(photo), pixels(result)) > VISIBLE);
    }

    @Test
    public void glRootViewFitsTheSurfaceAspectRatio() {
        RelativeLayout parent = new RelativeLayout(context);
        GLRootView view = new GLRootView(context, null);
        parent.addView(view);
        int exactly = View.MeasureSpec.EXACTLY;

        // Narrower than the surface: the width limits.
        view.setSurfaceSize(1920, 1080);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(2000, exactly));
        assertEquals(1080, view.getMeasuredWidth());
        // 1080×1080/1920 = 607.5, truncated to 607.
        assertEquals(607, view.getMeasuredHeight());

        // Wider than the surface: the height limits.
        view.setSurfaceSize(1000, 2000);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(1000, exactly));
        // The surface's aspect of 1000/2000 = 0.5 at the full 1000 height gives a width of 500.
        assertEquals(500, view.getMeasuredWidth());
        assertEquals(1000, view.getMeasuredHeight());

        // No surface size: all the space offered.
        view.setSurfaceSize(0, 0);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(2000, exactly));
        assertEquals(1080, view.getMeasuredWidth());
        assertEquals(2000, view.getMeasuredHeight());
    }

    @Test
    public void everyFilterLooksDifferentAndOriginalIsThePhoto() throws Exception {
        EditImageActivity activity = open(photoFile());
        // A fresh 160×120 scene is the one input every filter sees; the checks below make
        // 107×106/2 = 5671 pairwise comparisons over 19200 pixels each.
        Bitmap photo = scene(160, 120);
        int[] original = pixels(photo);
        List<int[]> results = new ArrayList<>();
        // The filters the list builds, tapped in turn.
        for (int n = 1; n <= 107; n++) {
            tap(activity, n);
            // Applied directly rather than rendered, so each result is that filter's own output;
            // results index i holds Filter i+1, as the messages below show.
            results.add(pixels(last(activity.imageProcessor.filterGroup).apply(photo)));
        }
        for (int i = 0; i < results.size(); i++) {
            assertTrue("Filter" + (i + 1) + " vs photo", difference(original, results.get(i)) > VISIBLE);
            for (int j = 0; j < i; j++) {
                double d = difference(results.get(i), results.get(j));
                assertTrue("Filter" + (i + 1) + " vs Filter" + (j + 1) + ": " + d, d > VISIBLE);
            }
        }
        tap(activity, 0);
        // Original must give back the photo exactly: a difference of zero with no tolerance.
        assertEquals(0, difference(original, pixels(last(activity.imageProcessor.filterGroup).apply(photo))), 0);
    }

    @Test
    public void saveWritesTheFilteredJpegBesideTheOriginal() throws Exception {
        File photo = photoFile();
        // Decoded from the JPEG rather than taken from scene, so the Original comparison at the
        // end includes the same compression as the saved files.
        int[] original = pixels(decode(photo));
        List<int[]> saved = new ArrayList<>();
        // Five filters, then Original.
        for (int position : new int[] {4, 17, 46, 74, 88, 0}) {
            // A new activity per position, each opened on the same source file, so every save
            // starts from the unfiltered photo.
            EditImageActivity activity = open(photo);
            tap(activity, position);
            // The activity is fresh and uninitialized, so the tap swaps the filter at once and
            // this render already shows it; it is what the saved file is compared against.
            Bitmap shown = activity.imageProcessor.render();

            assertTrue(activity.findViewById(R.id.edit_save).performClick());

            // Save finishes the activity with RESULT_OK and puts the written path in the result's
            // path extra; the file sits in the source's folder under photo_ plus digits.
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            File file = new File(shadowOf(activity).getResultIntent().getStringExtra("path"));
            assertEquals(photo.getParentFile(), file.getParentFile());
            assertTrue(file.getName(), file.getName().matches("photo_\\d+\\.jpg"));
            Bitmap written = decode(file);
            assertNotNull(written);
            // What save wrote is what the preview renders, up to JPEG loss.
            assertTrue(difference(pixels(shown), pixels(written)) < VISIBLE);
            saved.add(pixels(written));
        }
        for (int i = 0; i < 5; i++) {
            // Indexes 0 to 4 are the five filters, each visibly changed and distinct from the
            // others; index 5 is Original, which may differ from the decoded photo only within
            // VISIBLE.
            assertTrue(difference(original, saved.get(i)) > VISIBLE);
            for (int j = 0; j < i; j++) {
                assertTrue(difference(saved.get(i), saved.get(j)) > VISIBLE);
            }
        }
        assertTrue(difference(original, saved.get(5)) < VISIBLE);
    }
}

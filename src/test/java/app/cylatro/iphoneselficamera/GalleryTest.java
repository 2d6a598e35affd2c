/*
 * Tests the photo list and the full-screen viewer against a DCIM folder named "Trip" that holds
 * three small photos, with a test content provider registered under "media" that records the paths
 * removed from the media index. The viewer is opened with the folder path, the folder name and a
 * file name, and the helper waits until the viewer's static state reaches 1 before the test
 * touches it. The rename and delete dialogs are driven through their buttons. Results are checked
 * on disk, in the viewer's photos list, in toasts, and in MediaRows.deleted, which persists across
 * the steps of a single test.
 */
package app.cylatro.iphoneselficamera;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import app.TestSupport;
import app.cylatro.callbacks.media.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private File trip;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        // The public DCIM directory is inside Robolectric's sandbox, so the test can create and
        // delete files there.
        trip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Trip");
        Robolectric.setupContentProvider(TestSupport.MediaRows.class, "media");
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            TestSupport.photo(trip, name);
        }
    }

    private GalleryappActivity open(String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryappActivity.class)
                .putExtra("path", "Trip").putExtra("dir", trip.getPath()).putExtra("name", name);
        GalleryappActivity viewer = Robolectric.buildActivity(GalleryappActivity.class, intent).setup().get();
        // GalleryappActivity.state is static, so this waits for the viewer's loading to finish
        // before the pager and photos are read.
        TestSupport.idleUntil(() -> GalleryappActivity.state == 1);
        return viewer;
    }

    /**
     * Clicks the button and returns the dialog it opened, which is the latest one Robolectric
     * recorded.
     */
    private android.app.AlertDialog tap(GalleryappActivity viewer, int buttonId) {
        viewer.findViewById(buttonId).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void rename(GalleryappActivity viewer, String name) {
        android.app.AlertDialog dialog = tap(viewer, R.id.renameBtn);
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(name);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listOpensTheTappedPhotoWhichPagesRenamesAndDeletesUntilNoneIsLeft() throws Exception {
        SelectImageListActivity list = Robolectric.buildActivity(SelectImageListActivity.class).setup().get();
        assertEquals(3, list.items.size());
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) list.findViewById(R.id.rvImages)).getChildAt(0)).getChildAt(0);
        rows.getChildAt(1).performClick();
        // The 2000 ms idle lets the interstitial shown before the viewer run its course, so the
        // next screen has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent opened = TestSupport.nextScreen(list);
        assertEquals(GalleryappActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(trip.getPath(), opened.getStringExtra("dir"));
        assertEquals("b.jpg", opened.getStringExtra("name"));
        assertEquals("Trip", opened.getStringExtra("path"));

        GalleryappActivity viewer = open("b.jpg");
        assertEquals(1, viewer.pager.getCurrentItem());
        long now = SystemClock.uptimeMillis();
        // A drag from x=250 to x=50 within 100 ms is a leftward fling, which moves the pager from
        // item 1 (b.jpg) to item 2 (c.jpg).
        viewer.pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 100, 0));
        viewer.pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 150, 100, 0));
        viewer.pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 100, 0));
        assertEquals(2, viewer.pager.getCurrentItem());

        // An empty name is rejected with a toast, and the dialog stays open.
        rename(viewer, "");
        assertEquals("Enter file name!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        rename(viewer, "sunset.jpg");
        assertEquals(new File(trip, "sunset.jpg").getPath(), viewer.photos.get(2).path);
        assertFalse(new File(trip, "c.jpg").exists());
        // The rename removes the old path from the media index, so that is the first recorded
        // deletion.
        assertEquals(new File(trip, "c.jpg").getPath(), TestSupport.MediaRows.deleted.get(0));

        // Three confirmed deletes take the list from 3 to 0 photos. Each delete completes
        // asynchronously, so each one waits for the count to drop.
        for (int left = 2; left >= 0; left--) {
            tap(viewer, R.id.deleteBtn).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            final int expected = left;
            TestSupport.idleUntil(() -> viewer.photos.size() == expected);
        }
        // Deleting the last photo closes the viewer. The 4 recorded deletions are the rename's old
        // path plus the three deleted files.
        assertTrue(viewer.isFinishing());
        assertEquals(0, trip.list().length);
        assertEquals(4, TestSupport.MediaRows.deleted.size());
    }

    @Test
    public void renameThatCannotMoveCopiesAndOneThatCannotWriteFails() throws Exception {
        GalleryappActivity viewer = open("a.jpg");
        // A folder on another file system: the move fails there, the copy does not.
        File elsewhere = Files.createTempDirectory(new File("/dev/shm").toPath(), "gallery").toFile();
        // The link places the other file system's folder inside Trip, so the new name
        // "elsewhere/a.jpg" leads across devices.
        Files.createSymbolicLink(new File(trip, "elsewhere").toPath(), elsewhere.toPath());
        rename(viewer, "elsewhere/a.jpg");
        // The copy holds data, the source is gone, and the viewer's entry points to the new path
        // through the link.
        assertTrue(new File(elsewhere, "a.jpg").length() > 0);
        assertFalse(new File(trip, "a.jpg").exists());
        assertEquals(new File(trip, "elsewhere/a.jpg").getPath(), viewer.photos.get(0).path);

        viewer.pager.setCurrentItem(1);
        // "taken" is a non-empty directory, so nothing can be written under that name.
        new File(trip, "taken/inside").mkdirs();
        rename(viewer, "taken");
        assertEquals("Unable to rename this file", ShadowToast.getTextOfLatestToast());
        // After the failure the entry keeps its old path, and the file stays where it was.
        assertEquals(new File(trip, "b.jpg").getPath(), viewer.photos.get(1).path);
        assertTrue(new File(trip, "b.jpg").exists());
    }

    @Test
    public void photoThatCannotBeDeletedStaysAndSaysWhy() throws Exception {
        GalleryappActivity viewer = open("a.jpg");
        File folder = new File(trip, "album");
        new File(folder, "inside").mkdirs();
        // The entry is pointed at a non-empty folder, which the delete cannot remove.
        viewer.photos.get(0).path = folder.getPath();
        tap(viewer, R.id.deleteBtn).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The failure toast names the item by its last path segment, and the list keeps all three
        // entries.
        TestSupport.idleUntil(() -> "Unable to delete album".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, viewer.photos.size());
    }

    @Test
    public void folderListHasOnlyItsOwnPhotosInNameOrder() throws Exception {
        new File(trip, "notes.txt").createNewFile();
        // raw.JPG is empty yet is listed, so photos are picked by their name, the extension match
        // ignores case, and notes.txt is left out.
        new File(trip, "raw.JPG").createNewFile();
        TestSupport.photo(new File(trip, "inner"), "d.jpg");
        TestSupport.photo(new File(trip, ".hidden"), "e.jpg");
        List<String> names = new ArrayList<>();
        for (String path : FileUtils.listPhotos(trip)) {
            names.add(new File(path).getName());
        }
        // listPhotos does not descend into subfolders and returns names in sorted order.
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.jpg", "raw.JPG"), names);
        List<String> everywhere = new ArrayList<>();
        FileUtils.findPhotos(trip, everywhere);
        // findPhotos recurses into inner but skips .hidden. The folder's own four files come
        // first, so inner/d.jpg is the fifth entry.
        assertEquals(new File(trip, "inner/d.jpg").getPath(), everywhere.get(4));
        assertEquals(5, everywhere.size());
    }
}

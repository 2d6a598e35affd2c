/*
 * Checks TransitionManager and Transition on a column of three 100-pixel rows with the frame clock
 * paused. Each test starts a transition, changes the views and then moves time forward frame by
 * frame to look at the animations half-way and at the end. beginTransition takes the start values;
 * the changes take effect at the next layout, where the transition collects end values. It then
 * starts one animator per changed view, listed in mCurrentAnimators and in the running transitions
 * kept per scene root. Tests cover a second call before that frame, a root detached before it, new
 * values that replace running animators, and how removed and added views are paired by name or id.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.cylatro.iphoneselficamera.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

// The transition classes need no part of the app, so a plain Application keeps the test apart
// from the app's start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransitionManagerTest {

    /**
     * Row height in pixels; every expected top is a multiple of it.
     */
    private static final int ROW = 100;

    private Activity activity;
    private LinearLayout root;
    private View hidden;
    private View moved;
    private View shown;

    @Before
    public void setUp() {
        // Frames then come only as the test moves the clock, so animations can be seen mid-way
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A column of three rows: hiding the first moves the second up, and the third appears
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Index -1 appends, so the rows stand in order hidden, moved, shown; shown starts gone, so
        // moved sits at ROW with nothing laid out below it.
        hidden = addRow(-1);
        moved = addRow(-1);
        shown = addRow(-1);
        shown.setVisibility(View.GONE);
        activity.setContentView(root);
        // Lays the column out before any test, so transitions start from settled positions.
        nextFrame();
    }

    @After
    public void finishAnimations() {
        // A second of frames lets whatever a test left running finish before the next test sets
        // up.
        idle(1000);
    }

    /**
     * Index -1 appends the row and 0 puts it on top; every row is ROW high and as wide as the
     * column.
     */
    private View addRow(int index) {
        View row = new View(activity);
        row.setBackgroundColor(0xff3366cc);
        root.addView(row, index,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW));
        return row;
    }

    // Moves the clock a frame at a time: a frame schedules the next one only when it runs
    private static void idle(long millis) {
        // Steps up to millis, rounded up to whole frames: with a 16 ms delay, idle(150) runs ten
        // steps and moves 160 ms, and idle(1) runs exactly one frame.
        long frame = ShadowChoreographer.getFrameDelay().toMillis();
        for (long time = 0; time < millis; time += frame) {
            ShadowLooper.idleMainLooper(frame, TimeUnit.MILLISECONDS);
        }
    }

    // Runs the next layout and pre-draw
    private static void nextFrame() {
        idle(1);
    }

    private ArrayList<Transition> running() {
        ArrayList<Transition> transitions = TransitionManager.getRunningTransitions().get(root);
        // Returns an empty list when the map has no entry for root, so size, get and isEmpty can
        // be called either way.
        return transitions == null ? new ArrayList<Transition>() : transitions;
    }

    private static void assertBetween(float low, float high, float value) {
        // Both ends are excluded, so a value still at its start or already at its end fails.
        assertTrue(value + " not between " + low + " and " + high, value > low && value < high);
    }

    @Test
    public void readmeExample_fadesOutMovesAndFadesIn() {
        // With no transition given, the one used fades the gone row out, moves the middle row and
        // fades the new row in, which makes three animators.
        TransitionManager.beginTransition(root, null);
        hidden.setVisibility(View.GONE);
        shown.setVisibility(View.VISIBLE);
        nextFrame();

        assertEquals(1, running().size());
        Transition transition = running().get(0);
        assertEquals(3, transition.mCurrentAnimators.size());
        for (Animator animator : transition.mCurrentAnimators) {
            assertTrue(animator.isStarted());
            assertTrue(Transition.getRunningAnimators().containsKey(animator));
        }

        // 150 ms in, every animation is between its start and its end.
        idle(150);
        // The gone row fades out as a copy on the root's overlay
        View copy = (View) hidden.getTag(R.id.save_overlay_view);
        assertNotNull(copy);
        assertNotNull(copy.getParent());
        assertBetween(0f, 1f, copy.getAlpha());
        // The middle row slides from ROW toward 0 without changing its height.
        assertBetween(0, ROW, moved.getTop());
        assertEquals(ROW, moved.getHeight());
        assertBetween(0f, 1f, shown.getAlpha());

        // At 550 ms all is done and everything the transition set up is undone: the copy and the
        // tag are gone, and the hidden row's alpha is back to 1 while it stays gone.
        idle(400);
        assertTrue(running().isEmpty());
        assertTrue(transition.mCurrentAnimators.isEmpty());
        assertNull(hidden.getTag(R.id.save_overlay_view));
        assertNull(copy.getParent());
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals(1f, hidden.getAlpha(), 0f);
        assertEquals(0, moved.getTop());
        assertEquals(ROW, moved.getBottom());
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(1f, shown.getAlpha(), 0f);
        assertEquals(ROW, shown.getTop());
    }

    @Test
    public void secondCallBeforeTheFrame_isDropped() {
        final boolean[] secondRan = {false};
        AutoTransition second = new AutoTransition();
        second.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                secondRan[0] = true;
            }
        });

        TransitionManager.beginTransition(root, null);
        hidden.setVisibility(View.GONE);
        // Called again before the first transition's frame, so this second transition is dropped
        // and its end listener never fires.
        TransitionManager.beginTransition(root, second);
        shown.setVisibility(View.VISIBLE);
        nextFrame();

        // The first transition takes its end values at the frame, so it plays both changes
        assertEquals(1, running().size());
        assertEquals(3, running().get(0).mCurrentAnimators.size());
        idle(400);
        assertFalse(secondRan[0]);
        assertTrue(running().isEmpty());
    }

    @Test
    public void rootDetachedBeforeTheFrame_dropsTransitionAndResumesPaused() {
        TransitionManager.beginTransition(root, null);
        hidden.setVisibility(View.GONE);
        nextFrame();
        idle(100);
        Transition first = running().get(0);
        // Only the gone row fades and the middle row moves, since shown is still gone: two
        // animators.
        assertEquals(2, first.mCurrentAnimators.size());
        View copy = (View) hidden.getTag(R.id.save_overlay_view);

        // A new call on the same root pauses the running transition and its animators and takes
        // the overlay copy down.
        TransitionManager.beginTransition(root, null);
        assertTrue(first.mPaused);
        assertTrue(first.mCurrentAnimators.get(0).isPaused());
        assertNull(copy.getParent());
        shown.setVisibility(View.VISIBLE);
        ((ViewGroup) root.getParent()).removeView(root);
        nextFrame();

        assertFalse(TransitionManager.sceneRoots.contains(root));
        assertFalse(first.mPaused);
        for (Animator animator : first.mCurrentAnimators) {
            assertFalse(animator.isPaused());
        }
        assertNotNull(copy.getParent());
        assertEquals(1, running().size());
        // The dropped transition never fades the shown row in
        assertEquals(1f, shown.getAlpha(), 0f);
        idle(400);
        assertTrue(running().isEmpty());
        // The resumed transition still ends with the middle row at the top.
        assertEquals(0, moved.getTop());
    }

    @Test
    public void newValues_cancelTheAnimatorsTheyReplace() {
        TransitionManager.beginTransition(root, null);
        hidden.setVisibility(View.GONE);
        nextFrame();
        idle(150);
        Transition first = running().get(0);
        // Copied, because the transition's own list empties as it ends.
        ArrayList<Animator> firstAnimators = new ArrayList<Animator>(first.mCurrentAnimators);
        View copy = (View) hidden.getTag(R.id.save_overlay_view);
        // Where the middle row stands 150 ms in, somewhere between 0 and ROW.
        int midTop = moved.getTop();

        // Undone half-way: the first row comes back, so the second heads back down from where it is
        TransitionManager.beginTransition(root, null);
        hidden.setVisibility(View.VISIBLE);
        nextFrame();

        // The replaced animators are no longer started, and the first transition's copy and tag
        // are taken away.
        for (Animator animator : firstAnimators) {
            assertFalse(animator.isStarted());
        }
        assertFalse(running().contains(first));
        assertNull(copy.getParent());
        assertNull(hidden.getTag(R.id.save_overlay_view));
        // The new transition has two animators: fading the first row back in and moving the middle
        // row down.
        assertEquals(2, running().get(0).mCurrentAnimators.size());
        idle(100);
        // The middle row heads down from where it was cut off, not from 0.
        assertBetween(midTop, ROW, moved.getTop());
        idle(400);
        assertEquals(ROW, moved.getTop());
        assertEquals(1f, hidden.getAlpha(), 0f);
    }

    // Replaces the middle row by two new rows, one with its transition name and one with its id
    private View[] replaceMovedRow(Transition transition) {
        // The removed row carries both a transition name and id 7, so either new row could pair
        // with it.
        moved.setTransitionName("photo");
        moved.setId(7);
        TransitionManager.beginTransition(root, transition);
        root.removeView(moved);
        // byId goes on top at 0, and byName is appended after hidden and the gone shown row, so it
        // ends at 2×ROW.
        View byId = addRow(0);
        byId.setId(7);
        View byName = addRow(-1);
        byName.setTransitionName("photo");
        nextFrame();
        idle(150);
        return new View[] {byId, byName};
    }

    @Test
    public void matchOrder_pairsByNameBeforeId() {
        View[] rows = replaceMovedRow(null);
        // The named row takes the removed row's place and moves from it; the other fades in
        assertBetween(ROW, 2 * ROW, rows[1].getTop());
        // The old row stood at ROW and the named one ends at 2×ROW, so 150 ms in its top lies
        // between them while it keeps full alpha; byId stays at 0 and fades.
        assertEquals(1f, rows[1].getAlpha(), 0f);
        assertBetween(0f, 1f, rows[0].getAlpha());
        assertEquals(0, rows[0].getTop());
        // A paired view does not vanish, so no copy of it fades out
        assertNull(moved.getTag(R.id.save_overlay_view));
    }

    @Test
    public void matchOrder_followsTheTransitionOrder() {
        AutoTransition idFirst = new AutoTransition();
        // Ids are checked before names, so byId now pairs with the removed row and moves up from
        // ROW toward 0, while byName fades in.
        idFirst.mMatchOrder = new int[] {Transition.MATCH_ID, Transition.MATCH_NAME};
        View[] rows = replaceMovedRow(idFirst);
        assertBetween(0, ROW, rows[0].getTop());
        assertEquals(1f, rows[0].getAlpha(), 0f);
        assertBetween(0f, 1f, rows[1].getAlpha());
    }
}

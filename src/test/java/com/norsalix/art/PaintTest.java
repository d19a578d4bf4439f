/*
 * Drives one library picture through the painting screen under Robolectric, checking the progress
 * and hint counts at each stage. The static helpers settle, open and tap are also called from
 * PaintingScreenTest. open builds the screen and polls with settle until the canvas is ready. tap
 * maps a section's label position through toViewCoord and then dispatches a down and up pair at
 * that point. The test starts the content server before the launcher runs, and the @After hook
 * stops it after each test.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.HintManager;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.Section;
import com.norsalix.art.model.SectionGroup;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.view.PaintingTaskView;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.ContentServer;

/**
 * Colouring a picture from the library: number, taps, hint, leave and reopen, finish and save. Robolectric has no media store: the test hands the saved image's stream in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaintTest {
    @After
    public void stopServer() {
        ContentServer.stop();
    }

    /**
     * Each step sleeps 50 ms of real time so background threads can progress, then runs 100 ms of
     * main-looper time so posted and delayed main-thread work executes; settle(5) therefore takes
     * about 250 ms of wall time and advances the looper by 500 ms.
     */
    static void settle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Opens the painting screen and waits until its canvas takes input. */
    static ActivityController<PaintingTaskActivity> open(Intent intent) throws InterruptedException {
        ActivityController<PaintingTaskActivity> screen = Robolectric.buildActivity(PaintingTaskActivity.class, intent).setup();
        // Polls for at most 100 rounds, about 5 s of wall time, and stops early once the
        // controller exists and the view is ready. The null check comes first, so isReady is not
        // reached while there is no controller. If the rounds run out, the assertion below fails
        // the test.
        for (int i = 0; i < 100 && (screen.get().getPaintController() == null || !screen.get().taskView.isReady()); i++) settle(1);
        assertTrue("the picture loads", screen.get().taskView.isReady());
        return screen;
    }

    /** A finger tap on the canvas at the section's label. */
    static void tap(PaintingTaskActivity screen, Section section) throws InterruptedException {
        // The label position is converted through toViewCoord for this view before it is used as
        // touch coordinates, so the tap lands where the label is drawn.
        PointF at = PaintingTaskView.toViewCoord(screen.taskView, section.getLabelPos().x, section.getLabelPos().y);
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and one point, and the up follows 50 ms later, so the
        // pair reads as a short tap rather than a drag.
        screen.taskView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        screen.taskView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        // Gives the fill and the progress label time to update before the caller reads them.
        settle(5);
    }

    private static String progress(PaintingTaskActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_progress)).getText().toString();
    }

    @Test
    public void aServedPictureIsColouredToItsFinish() throws Exception {
        // start(0) returns the port that is placed into the base URL, so the app's requests reach
        // the local server.
        RequestManager.setBaseUrl("http://127.0.0.1:" + ContentServer.start(0) + "/");
        PaintingTaskListActivity main = StartTest.launch();
        StartTest.libraryItems(main);
        RecyclerView grid = main.findViewById(R.id.rv_painting_task_list);
        // Under Robolectric a click only records the started intent, so the intent is read back
        // here and the screen is built from it by open.
        grid.getChildAt(0).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("a tap on a picture opens it", intent);
        ActivityController<PaintingTaskActivity> controller = open(intent);
        PaintingTaskActivity screen = controller.get();
        PaintingTask task = screen.paintingTask;
        System.out.println("painting " + intent.getStringExtra(PaintingTaskActivity.EXTRA_ID) + ": " + progress(screen));

        // Select the first number in the list, then tap one of its regions and one of another number.
        RecyclerView numbers = screen.findViewById(R.id.rv_group_id_list);
        numbers.getChildAt(0).performClick();
        SectionGroup first = task.getSectionGroupById(task.getActivatedGroup());
        SectionGroup other = null;
        // Keeps the last group in set iteration order that is not the selected one; with a single
        // group, other stays null and the second tap would throw.
        for (SectionGroup g : task.getSectionGroupSet()) if (g != first) other = g;
        tap(screen, first.getSectionList().get(0));
        System.out.println("after a tap of number " + first.id + ": " + progress(screen));
        assertEquals(1, task.getExecutedSectionCount());
        tap(screen, other.getSectionList().get(0));
        System.out.println("after a tap on number " + other.id + ": " + progress(screen));
        // The count is still 1: a tap on a region of a number that is not selected fills nothing.
        assertEquals(1, task.getExecutedSectionCount());

        // A hint spends one hint.
        HintManager.addHints(3 - HintManager.getHints());
        screen.findViewById(R.id.iv_hint).performClick();
        settle(5);
        System.out.println("hints after one hint: " + HintManager.getHints());
        assertEquals(2, HintManager.getHints());

        // Leave: My Works lists the picture in progress. Reopen: the fill is still there.
        controller.pause().stop().destroy();
        String id = intent.getStringExtra(PaintingTaskActivity.EXTRA_ID);
        // My Works entries are matched on the picture id followed by a space, read from the
        // launcher activity that is still alive.
        assertTrue(BrowseTest.openTab(main, "My Works", 1).stream().anyMatch(p -> p.startsWith(id + " ")));
        screen = open(intent).get();
        System.out.println("reopened: " + progress(screen));
        assertEquals(1, screen.paintingTask.getExecutedSectionCount());

        // Fill every region, number by number: the last one opens the finish screen.
        task = screen.paintingTask;
        for (SectionGroup g : task.getSectionGroupSet()) {
            // Sets the active number directly instead of tapping its list entry, and skips filled
            // regions so the region from before is not tapped again.
            task.setActivatedGroup(g.id);
            for (Section s : g.getSectionList()) if (!task.isSectionExecuted(s)) tap(screen, s);
        }
        System.out.println("all filled: " + progress(screen));
        // Filling the last region starts the finish screen, and its intent is read back here.
        Intent finish = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(finish);
        System.out.println("screen reached: " + finish.getComponent().getShortClassName());
        assertEquals("com.norsalix.art.activity.TaskFinishedWithRecommendListActivity", finish.getComponent().getClassName());
        android.app.Activity done = Robolectric.buildActivity(com.norsalix.art.activity.TaskFinishedWithRecommendListActivity.class, finish).setup().get();
        settle(20);
        assertEquals(android.view.View.VISIBLE, done.findViewById(R.id.iv_preview).getVisibility());
        assertEquals(android.view.View.VISIBLE, done.findViewById(R.id.iv_download).getVisibility());
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        // Registers a stream for the image URI ending in /1, so the download writes its bytes into
        // saved, where their size is checked below.
        Shadows.shadowOf(done.getContentResolver()).registerOutputStream(
                android.net.Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        String complete = done.getString(R.string.toast_message_download_complete);
        done.findViewById(R.id.iv_download).performClick();
        // Waits until the completion toast has been shown, since the save may end after the click
        // returns.
        EventsTest.waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast(complete));
        System.out.println("download: the picture is saved (" + saved.size() + " bytes), toast: " + complete + " " + org.robolectric.shadows.ShadowToast.showedToast(complete));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(complete));
        assertTrue(saved.size() > 0);
    }
}

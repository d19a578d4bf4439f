/*
 * Event-tab tests, plus helpers that other test classes in this package call: waitFor polls the
 * main looper, launch goes from the launcher splash to the main screen, openFromStrip opens a
 * named event from the tab's strip, and showTasksAndTap checks six task cells and taps one. Each
 * test starts the content server itself, and the @After method stops it. launch points
 * RequestManager at that server, so the server must already be running. Screens are chained by
 * building each next activity from the intent the previous one started.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SectionGroup;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.view.CardEventTaskView;
import com.norsalix.art.view.EventTaskView;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/**
 * The event tab from the start: it lists the server's events, a card event opens from it and
 * shows its pictures, and "start" without enough props is refused; the badge screen shown again
 * marks the pictures coloured from it done. Prints what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @After
    public void stopServer() {
        // Runs after every test, so each start(0) is paired with a stop.
        ContentServer.stop();
    }

    /** Idles the main looper while network threads answer, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Alternates 100 ms of real sleep, letting network threads answer, with 100 ms of
        // main-looper time; it returns once done holds, or silently after 100 rounds, so callers
        // assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The launcher's splash, then the main screen it opens. */
    static PaintingTaskListActivity launch() {
        // The base URL comes from ContentServer, so the server must be started before launch.
        RequestManager.setBaseUrl(ContentServer.baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Seven seconds of looper time run the splash's posted work; the next intent it started is
        // then used to build the main screen.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(PaintingTaskListActivity.class, next).setup().get();
    }

    @Test
    public void eventTabListsEventsAndCardEventRefusesStartWithoutProps() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = launch();
        // Child 4 of the tab bar is the event tab; its label is printed as evidence.
        View eventsTab = ((LinearLayout) main.findViewById(R.id.ll_tab_bar)).getChildAt(4);
        System.out.println("tap tab: " + ((TextView) eventsTab).getText());
        eventsTab.performClick();
        // The event page loads over the network, so the test waits until it is current and has
        // items.
        waitFor(() -> main.currentPage instanceof ThemeEventFragment
                && !((ThemeEventFragment) main.currentPage).getCurrentItems().isEmpty());
        ThemeEventFragment tab = (ThemeEventFragment) main.currentPage;
        for (EventItem item : tab.getCurrentItems()) {
            System.out.println("event listed: " + item.getName() + " (type " + item.getType() + ")");
        }
        assertTrue("the tab lists two or more events", tab.getCurrentItems().size() >= 2);
        View first = tab.getClCardFirst();
        System.out.println("first card event shown: " + ((TextView) first.findViewById(R.id.tv_duration)).getText()
                + ", then in the strip: " + tab.getCardEventListAdapter().items);

        first.performClick();
        // Taken from the main screen's queue right after the click, so it is the card event's
        // intent.
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("the first card event opens", open);
        assertEquals(CardEventActivity.class.getName(), open.getComponent().getClassName());
        CardEventActivity card = Robolectric.buildActivity(CardEventActivity.class, open).setup().get();
        // A brief bound to task view 1 shows the card event's pictures have loaded.
        waitFor(() -> card.getTaskView(1) != null && card.getTaskView(1).getTaskBrief() != null);
        int shown = 0;
        // Checks up to ten task views; a null view or an unbound one is skipped.
        for (int i = 0; i < 10; i++) {
            CardEventTaskView v = card.getTaskView(i);
            PaintingTaskBrief brief = v == null ? null : v.getTaskBrief();
            if (brief == null) continue;
            shown++;
            System.out.println("card task " + i + ": " + brief.getTitle() + (v.getLocked() ? " (locked)" : ""));
        }
        assertTrue("the card event shows its pictures", shown >= 2);

        // Task view 1 is locked at start, so the tap shows the locked toast instead of opening a
        // picture.
        card.getTaskView(1).performClick();
        System.out.println("tap a locked card -> toast: " + ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.constellation_locked), ShadowToast.getTextOfLatestToast());

        View start = card.findViewById(R.id.cl_floating_button_center);
        TextView count = card.findViewById(R.id.tv_start_count);
        System.out.println("start active: " + start.isActivated() + ", props shown: " + count.getText());
        assertFalse("with no props, start is greyed out", start.isActivated());
        start.performClick();
        // Runs the start click's posted work before the toast is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println("tap start without props -> toast: " + toast);
        assertEquals(main.getString(R.string.princess_event_unlock_not_enough), toast);
    }

    /** From the start, taps the event tab, then the strip cell of the named event; the intent it starts. */
    static Intent openFromStrip(String name) throws InterruptedException {
        // Launches from scratch, so the caller must have started the server.
        PaintingTaskListActivity main = launch();
        ((LinearLayout) main.findViewById(R.id.ll_tab_bar)).getChildAt(4).performClick();
        waitFor(() -> main.currentPage instanceof ThemeEventFragment
                && !((ThemeEventFragment) main.currentPage).getCurrentItems().isEmpty());
        ThemeEventFragment tab = (ThemeEventFragment) main.currentPage;
        RecyclerView strip = tab.getRvCardEventList();
        int pos = 0;
        while (pos < tab.getCardEventListAdapter().items.size() && !name.equals(tab.getCardEventListAdapter().items.get(pos).getName())) pos++;
        // pos is the named event's position, or the list size if the name is absent; scrolling
        // lays its cell out so a holder exists.
        strip.scrollToPosition(pos);
        final int at = pos;
        // For a missing name the holder stays null, and the next line then fails.
        waitFor(() -> strip.findViewHolderForAdapterPosition(at) != null);
        LinearLayout cell = (LinearLayout) strip.findViewHolderForAdapterPosition(at).itemView;
        // The cell's second and third children are cast to TextView and printed as its label.
        System.out.println("tap strip cell: " + ((TextView) cell.getChildAt(1)).getText() + " " + ((TextView) cell.getChildAt(2)).getText());
        cell.performClick();
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    /** Prints the bound task cells; taps the one at index tap; the intent the screen starts. */
    static Intent showTasksAndTap(android.app.Activity screen, EventTaskView[] cells, int tap) {
        // Unbound cells are skipped, and exactly six bound cells are required.
        int shown = 0;
        for (int i = 0; i < cells.length; i++) {
            PaintingTaskBrief brief = cells[i].getTaskBrief();
            if (brief == null) continue;
            shown++;
            System.out.println("task " + (i + 1) + ": " + brief.getTitle() + (cells[i].getLocked() ? " (locked)" : ""));
        }
        assertEquals("the screen shows its six tasks", 6, shown);
        // tap is a zero-based index into cells, while the printed task numbers are one-based.
        cells[tap].performClick();
        Intent paint = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull("a task opens the painting screen", paint);
        System.out.println("tap task " + (tap + 1) + " -> " + paint.getComponent().getShortClassName());
        assertEquals(PaintingTaskActivity.class.getName(), paint.getComponent().getClassName());
        return paint;
    }

    @Test
    public void badgeEventOpensFromTabAndATaskOpensPainting() throws Exception {
        ContentServer.start(0);
        Intent open = openFromStrip("Garden Badge");
        assertEquals(BadgeEventActivity.class.getName(), open.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<BadgeEventActivity> screen = Robolectric.buildActivity(BadgeEventActivity.class, open).setup();
        BadgeEventActivity badge = screen.get();
        waitFor(() -> badge.taskView6 != null && badge.taskView6.getTaskBrief() != null);
        // Pause then resume before share is read; with nothing coloured, share stays disabled.
        screen.pause().resume();
        System.out.println("badge event shown: " + badge.eventInfo.getId() + ", share enabled: " + badge.vShare.isEnabled());
        assertFalse("share is locked until every task is done", badge.vShare.isEnabled());
        showTasksAndTap(badge, new EventTaskView[]{badge.taskView1, badge.taskView2, badge.taskView3,
                badge.taskView4, badge.taskView5, badge.taskView6}, 0);
    }

    /**
     * Two Garden Badge pictures coloured from its screen (fast finish: one tap), each followed by
     * the finish screen's recommendations (briefs of the same pictures, loaded anew); the badge
     * screen, shown again, marks both done.
     */
    @Test
    public void badgeScreenShownAgainMarksThePicturesColouredFromItDone() throws Exception {
        ContentServer.start(0);
        ActivityController<BadgeEventActivity> screen = Robolectric.buildActivity(BadgeEventActivity.class, openFromStrip("Garden Badge")).setup();
        BadgeEventActivity badge = screen.get();
        waitFor(() -> badge.taskView6 != null && badge.taskView6.getTaskBrief() != null);
        EventTaskView[] cells = {badge.taskView1, badge.taskView2, badge.taskView3, badge.taskView4, badge.taskView5, badge.taskView6};
        // Fast finish lets one tap complete a picture; the flag is static, so it is cleared in
        // finally.
        DeveloperActivity.fastFinishEnabled = true;
        try {
            // Colours the cells at indices 3 and 4, printed as tasks 4 and 5.
            for (int i = 3; i < 5; i++) {
                cells[i].performClick();
                // The badge screen is paused and stopped while the painting screen is in front,
                // and restarted once the finish screen closes, as on a real return.
                screen.pause().stop();
                PaintingTaskActivity painting = PaintTest.open(Shadows.shadowOf(badge).getNextStartedActivity()).get();
                // Activates the first number, then taps its first region.
                SectionGroup number = painting.paintingTask.getSectionGroupSet().get(0);
                painting.paintingTask.setActivatedGroup(number.id);
                PaintTest.tap(painting, number.getSectionList().get(0));
                // Waits until the painting screen has started the finish screen; peek leaves that
                // intent queued for the next line to take.
                waitFor(() -> Shadows.shadowOf(painting).peekNextStartedActivity() != null);
                ActivityController<TaskFinishedWithRecommendListActivity> done = Robolectric.buildActivity(
                        TaskFinishedWithRecommendListActivity.class, Shadows.shadowOf(painting).getNextStartedActivity()).setup();
                // Waits until the finish screen's recommendations have loaded.
                waitFor(() -> !done.get().recommendBriefs.isEmpty());
                System.out.println("coloured task " + (i + 1) + " " + cells[i].getTaskBrief().getTitle() + " -> finish screen, "
                        + done.get().recommendBriefs.size() + " pictures recommended; back");
                done.pause().stop().destroy();
                screen.restart().start().resume();
            }
        } finally {
            DeveloperActivity.fastFinishEnabled = false;
        }
        // The refresh after resume can finish later, so both statuses are polled before the
        // assertions.
        waitFor(() -> cells[3].getTaskBrief().getExecuteStatus() == ExecuteStatus.Done && cells[4].getTaskBrief().getExecuteStatus() == ExecuteStatus.Done);
        for (int i = 0; i < cells.length; i++) {
            System.out.println("badge screen again, task " + (i + 1) + ": " + cells[i].getTaskBrief().getTitle() + " " + cells[i].getTaskBrief().getExecuteStatus());
        }
        assertEquals(ExecuteStatus.Done, cells[3].getTaskBrief().getExecuteStatus());
        assertEquals(ExecuteStatus.Done, cells[4].getTaskBrief().getExecuteStatus());
    }

    @Test
    public void puzzleEventOpensFromTabAndATaskOpensPainting() throws Exception {
        ContentServer.start(0);
        Intent open = openFromStrip("Night Puzzle");
        assertEquals(PuzzleEventActivity.class.getName(), open.getComponent().getClassName());
        PuzzleEventActivity puzzle = Robolectric.buildActivity(PuzzleEventActivity.class, open).setup().get();
        waitFor(() -> puzzle.taskView6 != null && puzzle.taskView6.getTaskBrief() != null);
        System.out.println("puzzle event " + puzzle.eventInfo.getId() + ", poster: " + puzzle.posterBrief.getTitle()
                + ", colour button enabled: " + puzzle.ivColorButton.isEnabled());
        // With no piece done, the colour button stays disabled and the sixth lock is visible.
        assertTrue("no piece done: poster locked, six locks shown", !puzzle.ivColorButton.isEnabled() && puzzle.ivLock6.getVisibility() == View.VISIBLE);
        // Taps the second task (index 1).
        showTasksAndTap(puzzle, new EventTaskView[]{puzzle.taskView1, puzzle.taskView2, puzzle.taskView3,
                puzzle.taskView4, puzzle.taskView5, puzzle.taskView6}, 1);
    }
}

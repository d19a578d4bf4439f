/*
 * Exercises event screens reached from the main activity against a ContentServer that each test
 * starts and the after hook stops. The screens are the festival check-in list and its painting
 * link, the princess and constellation dialogs opened from the event tab's theme strip, and the
 * badge and puzzle events that unlock once their pictures are stored Done. Follow-up activities
 * are built from the intents the previous screen started, so they receive the same extras.
 * Completion rows are written through ExecuteStateRepository on a separate thread that is joined
 * before the screen under test loads.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ExecuteStateRepository;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.CheckInActivity;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.view.ConstellationsTaskView;
import com.norsalix.art.view.EventTaskView;
import com.paint.by.numbers.coloring.pages.christmas.R;
import org.robolectric.shadows.ShadowToast;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.ContentServer;

/** Check-in, princess and constellation screens and the badge event's unlock from the start, on the server's data. Prints what the user sees. */
@RunWith(RobolectricTestRunner.class)
public class MoreEventsTest {
    @After
    public void stopServer() {
        // Stops the server after every test, failed ones included.
        ContentServer.stop();
    }

    @Test
    public void checkInOpensFromTheLibraryFestivalButtonAndAPictureOpensPainting() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        PaintingTaskListContainerFragment library = (PaintingTaskListContainerFragment) main.currentPage;
        // The entrance is clicked whatever its visibility; its visibility is only printed.
        View entrance = library.getFestivalEntranceView();
        System.out.println("festival button shown: " + (entrance.getVisibility() == View.VISIBLE));
        entrance.performClick();
        // The click's started intent is taken here and the check-in activity is built from that
        // same intent.
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("the festival button opens the check-in screen", open);
        assertEquals(CheckInActivity.class.getName(), open.getComponent().getClassName());
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class, open).setup().get();
        RecyclerView list = checkIn.rvFestivalList;
        // Position 0 is the reward header and positions from 1 on are pictures, so the wait needs
        // more than one item and a bound holder at position 1.
        EventsTest.waitFor(() -> checkIn.festivalAdapter.getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null);
        // The header row is a LinearLayout: child 0 is the title text and child 1 holds one
        // TextView per reward tier, each disabled until it is earned.
        LinearLayout rewards = (LinearLayout) list.findViewHolderForAdapterPosition(0).itemView;
        System.out.println("check-in header: " + ((TextView) rewards.getChildAt(0)).getText());
        LinearLayout tiers = (LinearLayout) rewards.getChildAt(1);
        for (int i = 0; i < tiers.getChildCount(); i++) {
            TextView tier = (TextView) tiers.getChildAt(i);
            System.out.println("reward " + (i + 1) + ": " + tier.getText().toString().replace('\n', ' ') + (tier.isEnabled() ? "" : " (not yet)"));
            assertFalse("no reward before any day is checked in", tier.isEnabled());
        }
        // Item count minus the header row, so seven pictures means eight items.
        int pictures = checkIn.festivalAdapter.getItemCount() - 1;
        for (int i = 1; i <= pictures; i++) {
            PaintingTaskBrief brief = checkIn.festivalAdapter.getItemAt(i);
            System.out.println("day " + i + ": " + brief.getTitle());
        }
        assertEquals("the check-in screen lists the festival's seven pictures", 7, pictures);
        // A finished picture opens its detail instead (other tests of this class store pictures Done): tap the first one not done.
        int day = 1;
        while (checkIn.festivalAdapter.getItemAt(day).getExecuteStatus() == com.norsalix.art.model.ExecuteStatus.Done) day++;
        // A view holder exists only for a bound position, so the list scrolls there and waits
        // before clicking.
        list.scrollToPosition(day);
        final int at = day;
        EventsTest.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        list.findViewHolderForAdapterPosition(day).itemView.performClick();
        Intent paint = Shadows.shadowOf(checkIn).getNextStartedActivity();
        assertNotNull("a picture opens the painting screen", paint);
        System.out.println("tap day " + day + " -> " + paint.getComponent().getShortClassName());
        assertEquals(PaintingTaskActivity.class.getName(), paint.getComponent().getClassName());
    }

    /** From the start, taps the event tab, then the theme strip's cell of the named event; the tab. */
    static ThemeEventFragment openFromThemeStrip(String name) throws InterruptedException {
        // Child 4 of the tab bar opens the event tab; the wait needs a ThemeEventFragment whose
        // item list has loaded.
        PaintingTaskListActivity main = EventsTest.launch();
        ((LinearLayout) main.findViewById(R.id.ll_tab_bar)).getChildAt(4).performClick();
        EventsTest.waitFor(() -> main.currentPage instanceof ThemeEventFragment
                && !((ThemeEventFragment) main.currentPage).getCurrentItems().isEmpty());
        ThemeEventFragment tab = (ThemeEventFragment) main.currentPage;
        java.util.List<com.norsalix.art.model.EventItem> strip = tab.getThemeEventListAdapter().items;
        // The named event counts as the large card when it sits just before the strip's first item
        // in the page's list. For example, items [Princess Hearts, A, B] with strip [A, B] give
        // indexOf(A) = 1, and item 0 matches.
        if (!strip.isEmpty() && tab.getCurrentItems().indexOf(strip.get(0)) > 0
                && name.equals(tab.getCurrentItems().get(tab.getCurrentItems().indexOf(strip.get(0)) - 1).getName())) {
            // The first theme event is the large card above the strip.
            View card = tab.getClThemeEventContainer();
            System.out.println("tap theme event card: " + ((TextView) card.findViewById(R.id.tv_title)).getText());
            card.performClick();
            // Idles the main looper so the fragment the click adds is committed before the caller
            // looks it up by tag.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return tab;
        }
        RecyclerView list = tab.getRvThemeEventList();
        // Linear search by name; a name that is not found leaves pos equal to the strip size,
        // where no holder exists.
        int pos = 0;
        while (pos < strip.size() && !name.equals(strip.get(pos).getName())) pos++;
        list.scrollToPosition(pos);
        final int at = pos;
        EventsTest.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        LinearLayout cell = (LinearLayout) list.findViewHolderForAdapterPosition(at).itemView;
        // Children 1 and 2 of a strip cell are the text views printed as its label.
        System.out.println("tap event strip cell: " + ((TextView) cell.getChildAt(1)).getText() + " " + ((TextView) cell.getChildAt(2)).getText());
        cell.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    @Test
    public void princessEventShowsItsTasksAndRefusesAStartWithTooFewHearts() throws Exception {
        ContentServer.start(0);
        ThemeEventFragment tab = openFromThemeStrip("Princess Hearts");
        // The princess dialog is a child fragment of the tab, tagged princess_event.
        PrincessEventFragment princess = (PrincessEventFragment) tab.getChildFragmentManager().findFragmentByTag("princess_event");
        assertNotNull("the princess dialog opens from the event tab", princess);
        // The task views in display order, so index i prints as task i + 1.
        EventTaskView[] cells = {princess.taskView1, princess.taskView2, princess.taskView3, princess.taskView4, princess.taskView5, princess.taskView6};
        EventsTest.waitFor(() -> princess.taskView6.getTaskBrief() != null);
        System.out.println("princess dialog: " + princess.tvDate.getText() + ", hearts: " + princess.tvStartCount.getText()
                + ", start active: " + princess.vgStart.isActivated());
        int shown = 0;
        for (int i = 0; i < cells.length; i++) {
            if (cells[i].getTaskBrief() == null) continue;
            shown++;
            System.out.println("princess task " + (i + 1) + ": " + cells[i].getTaskBrief().getTitle() + (cells[i].getLocked() ? " (locked)" : ""));
        }
        assertEquals("the dialog shows six tasks", 6, shown);
        // The activated state of vgStart is its enabled look; with no hearts it is off, and a tap
        // shows the not-enough toast instead of starting.
        assertFalse("with no hearts, start is greyed out", princess.vgStart.isActivated());
        princess.vgStart.performClick();
        System.out.println("tap start with " + princess.tvStartCount.getText() + " hearts -> toast: " + ShadowToast.getTextOfLatestToast());
        assertEquals(princess.getString(R.string.princess_event_unlock_not_enough), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void constellationsShowTheirPicturesAndOpeningWithTooFewStarsOffersAVideo() throws Exception {
        ContentServer.start(0);
        ThemeEventFragment tab = openFromThemeStrip("Constellations");
        // The constellations dialog is a child fragment of the tab, tagged constellations.
        ConstellationsFragment stars = (ConstellationsFragment) tab.getChildFragmentManager().findFragmentByTag("constellations");
        assertNotNull("the constellations dialog opens from the event tab", stars);
        EventsTest.waitFor(() -> stars.constellationsTaskView1.getTaskBrief() != null);
        System.out.println("constellations dialog: " + stars.tvDate.getText());
        int shown = 0;
        // Probes twelve slots, skips those without a brief, and requires each filled slot to be
        // locked.
        for (int i = 0; i < 12; i++) {
            ConstellationsTaskView v = stars.getConstellationTaskView(i);
            if (v.getTaskBrief() == null) continue;
            shown++;
            System.out.println("constellation " + (i + 1) + ": " + v.getTaskBrief().getTitle() + (v.getLocked() ? " (locked)" : ""));
            assertTrue("a constellation not opened yet keeps its picture locked", v.getLocked());
        }
        assertTrue("the dialog shows the event's pictures", shown >= 6);
        LinearLayout starView = stars.constellationsStarView;
        // Child 0 of the star view shows the star count and child 1 the open cost, which is also
        // the open button.
        System.out.println("stars: " + ((TextView) starView.getChildAt(0)).getText() + ", open costs " + ((TextView) starView.getChildAt(1)).getText());
        // With zero stars the tap adds the video fragment tagged constellations_event_video and
        // spends nothing: the count stays 0 and the first ConstellationType stays unredeemed.
        starView.getChildAt(1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        boolean video = stars.getChildFragmentManager().findFragmentByTag("constellations_event_video") != null;
        System.out.println("tap open with too few stars -> reward video offered: " + video + ", stars left: "
                + ConstellationInfo.Companion.getConstellationInfo().getStarCount());
        assertTrue("with too few stars, opening offers a video instead", video);
        assertEquals(0, ConstellationInfo.Companion.getConstellationInfo().getStarCount());
        assertFalse(ConstellationInfo.Companion.getConstellationInfo().isRedeemed(com.ixvonix.lib.ConstellationType.values()[0]));
    }

    @Test
    public void badgeEventSharesAndDownloadsOnceAllItsPicturesAreDone() throws Exception {
        ContentServer.start(0);
        // Finished pictures are stored Done the way the painting screen stores them (PaintingTask.saveProgress).
        Thread db = new Thread(() -> {
            // The six pictures of the badge event, each saved with status Done.
            for (String id : new String[]{"t_rose", "t_cat", "t_house", "t_fish", "t_tree", "t_bird"}) {
                ExecuteStateRepository.save(new ExecuteState(id, "Done", 1L, "", 1));
            }
        });
        // Started and joined so that every row is written before the badge screen loads its
        // states.
        db.start();
        db.join();
        // openFromStrip returns the intent the strip cell started, and the badge activity is built
        // from it.
        Intent open = EventsTest.openFromStrip("Garden Badge");
        org.robolectric.android.controller.ActivityController<BadgeEventActivity> screen = Robolectric.buildActivity(BadgeEventActivity.class, open).setup();
        BadgeEventActivity badge = screen.get();
        EventsTest.waitFor(() -> badge.taskView6 != null && badge.taskView6.getTaskBrief() != null);
        // A pause and resume after the tasks have loaded, so the share and download state read
        // below is the one the screen shows on resume.
        screen.pause().resume();
        System.out.println("badge event " + badge.eventInfo.getId() + ": task 1 " + badge.taskView1.getTaskBrief().getExecuteStatus()
                + ", all done: " + badge.eventInfo.isFinishedAllTasks() + ", share enabled: " + badge.vShare.isEnabled()
                + ", download enabled: " + badge.vDownload.isEnabled());
        assertTrue(badge.eventInfo.isFinishedAllTasks());
        assertTrue("share and download unlock", badge.vShare.isEnabled() && badge.vDownload.isEnabled());
    }

    @Test
    public void puzzlePosterUnlocksOnceItsPiecesAreDone() throws Exception {
        ContentServer.start(0);
        // The five pieces (every picture but the poster, t_moon) stored Done as the painting screen stores them.
        Thread db = new Thread(() -> {
            for (String id : new String[]{"t_rose", "t_cat", "t_house", "t_fish", "t_tree"}) {
                ExecuteStateRepository.save(new ExecuteState(id, "Done", 1L, "", 1));
            }
        });
        // Joined before the puzzle screen is built, so it reads all five pieces as Done.
        db.start();
        db.join();
        PuzzleEventActivity puzzle = Robolectric.buildActivity(PuzzleEventActivity.class, EventsTest.openFromStrip("Night Puzzle")).setup().get();
        EventsTest.waitFor(() -> puzzle.taskView6 != null && puzzle.taskView6.getTaskBrief() != null);
        int locks = 0;
        // Counts the lock views shown over the six slots; zero means every piece is unlocked.
        for (int i = 0; i < 6; i++) locks += puzzle.getLockView(i).getVisibility() == View.VISIBLE ? 1 : 0;
        System.out.println("puzzle " + puzzle.eventInfo.getId() + ": " + puzzle.eventInfo.getResList().size() + " tasks, all pieces done: "
                + puzzle.eventInfo.isFinishedAllTasks() + ", locks shown: " + locks + ", colour button enabled: " + puzzle.ivColorButton.isEnabled());
        assertTrue(puzzle.eventInfo.isFinishedAllTasks());
        assertEquals("no lock left on the poster", 0, locks);
        assertTrue("the poster's colour button unlocks", puzzle.ivColorButton.isEnabled());
        // The enabled colour button must start the painting activity.
        puzzle.ivColorButton.performClick();
        Intent paint = Shadows.shadowOf(puzzle).getNextStartedActivity();
        System.out.println("tap colour button -> " + (paint == null ? null : paint.getComponent().getShortClassName()));
        assertEquals(PaintingTaskActivity.class.getName(), paint.getComponent().getClassName());
    }
}

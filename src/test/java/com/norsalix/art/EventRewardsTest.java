/*
 * Checks what finished pictures earn in three events: a check-in day, card-event props that are
 * spent on a card, and the badge event's share, including a share that fails. Progress is either
 * written directly through ExecuteStateRepository on a worker thread (storeDone) or produced by
 * tapping every region on the painting screen. Each screen is built from the intent the previous
 * one started, and results are read from views and from the running card event's saved state.
 * Launch and polling come from EventsTest, and painting and library helpers from PaintTest and
 * StartTest. The server and its data property are reset after each test; stored progress is not,
 * and the check-in test allows for that.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvonix.lib.ExecuteStateRepository;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.CheckInActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.Section;
import com.norsalix.art.model.SectionGroup;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.ContentServer;

/**
 * What finished pictures earn in the events, from the start: a check-in day, card-event props that
 * open a card, and the badge event's share. Prints what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class EventRewardsTest {
    @After
    public void stopServer() {
        ContentServer.stop();
        // Clearing the property makes the next server start use its default data again after the
        // no-badge test redirected it.
        System.clearProperty("norsalix.server.data");
    }

    /** Stores the pictures Done the way the painting screen stores them (PaintingTask.saveProgress). */
    static void storeDone(String... ids) throws InterruptedException {
        // Writes on a worker thread that is joined before returning, so the rows exist before the
        // caller goes on and no database work runs on the main thread.
        Thread db = new Thread(() -> {
            for (String id : ids) ExecuteStateRepository.save(new ExecuteState(id, "Done", 1L, "", 1));
        });
        db.start();
        db.join();
    }

    @Test
    public void aColouredFestivalPictureCountsAsACheckInDay() throws Exception {
        ContentServer.start(0);
        // Stored before launch, so the check-in screen reads t_house as Done when it first loads.
        storeDone("t_house");
        PaintingTaskListActivity main = EventsTest.launch();
        ((PaintingTaskListContainerFragment) main.currentPage).getFestivalEntranceView().performClick();
        // The festival entrance click starts CheckInActivity, which is built from the captured
        // intent.
        ActivityController<CheckInActivity> screen = Robolectric.buildActivity(CheckInActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
        CheckInActivity checkIn = screen.get();
        RecyclerView list = checkIn.rvFestivalList;
        // Item 0 is the header row, so a count above 2 means the header plus at least two days;
        // the header's holder must exist before its text is read.
        EventsTest.waitFor(() -> checkIn.festivalAdapter.getItemCount() > 2 && list.findViewHolderForAdapterPosition(0) != null);
        TextView header = (TextView) ((LinearLayout) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        // Days start at index 1 because index 0 is the header.
        for (int i = 1; i < checkIn.festivalAdapter.getItemCount(); i++) {
            PaintingTaskBrief brief = checkIn.festivalAdapter.getItemAt(i);
            System.out.println("day " + i + ": " + brief.getTitle() + " " + brief.getExecuteStatus());
        }
        System.out.println("check-in header: " + header.getText());
        // Day 2 is the picture stored Done above.
        assertEquals("the coloured picture (day 2) is Done", ExecuteStatus.Done, checkIn.festivalAdapter.getItemAt(2).getExecuteStatus());
        // Other tests of this class may have stored more pictures Done: each Done day counts.
        int done = 0;
        // Counts every Done day instead of expecting 1: for example, if earlier tests left two
        // other days Done, done is 3 and the header must show check_in_progress formatted with 3.
        for (int i = 1; i < checkIn.festivalAdapter.getItemCount(); i++) done += checkIn.festivalAdapter.getItemAt(i).getExecuteStatus() == ExecuteStatus.Done ? 1 : 0;
        assertEquals(checkIn.getString(R.string.check_in_progress, done), header.getText().toString());

        // One more picture coloured while the screen waits behind the painting screen: shown again, it counts it.
        int day = 1;
        while (checkIn.festivalAdapter.getItemAt(day).getExecuteStatus() == ExecuteStatus.Done) day++;
        // The scan just above has no bound, so at least one day must still be undone. Pausing and
        // stopping sends the screen to the background before the write, and restart, start, resume
        // brings it back as on a return from the painting screen.
        screen.pause().stop();
        storeDone(checkIn.festivalAdapter.getItemAt(day).getId());
        screen.restart().start().resume();
        // The expected header holds one more Done day than before.
        String more = checkIn.getString(R.string.check_in_progress, done + 1);
        java.util.function.Supplier<String> shownNow = () -> list.findViewHolderForAdapterPosition(0) == null ? ""
                : ((TextView) ((LinearLayout) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0)).getText().toString();
        // Polls until the header shows the new count; shownNow gives an empty string while row 0
        // has no holder, so the check returns false instead of throwing.
        EventsTest.waitFor(() -> more.equals(shownNow.get()));
        String shown = shownNow.get();
        System.out.println("day " + day + " coloured meanwhile -> check-in header: " + shown);
        assertEquals(more, shown);
    }

    @Test
    public void colouringWhileACardEventRunsCollectsPropsThatOpenACard() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        // getCardEventSaveInfo is read from this object after the colouring to compare prop and
        // card counts.
        CardEventInfo running = CardEventInfo.getActivateEvent();
        assertNotNull("the events the start loads hold a running card event", running);
        System.out.println("running card event: " + running.getId());

        // Two library pictures coloured to their end, one prop per filled region.
        StartTest.libraryItems(main);
        // StartTest.libraryItems runs first so the library grid holds items; its first two cells
        // are then opened in turn.
        RecyclerView grid = main.findViewById(R.id.rv_painting_task_list);
        int regions = 0;
        for (int pos = 0; pos < 2; pos++) {
            grid.getChildAt(pos).performClick();
            // PaintTest.open builds the painting screen from the intent the click started.
            ActivityController<PaintingTaskActivity> controller = PaintTest.open(Shadows.shadowOf(main).getNextStartedActivity());
            PaintingTaskActivity screen = controller.get();
            assertEquals("the painting screen shows the props counter", View.VISIBLE, screen.clCardEventItemCountContainer.getVisibility());
            PaintingTask task = screen.paintingTask;
            // Each section group is activated before its sections are tapped, and only sections
            // not yet executed are tapped and counted, so regions equals this test's fills.
            for (SectionGroup g : task.getSectionGroupSet()) {
                task.setActivatedGroup(g.id);
                for (Section s : g.getSectionList()) {
                    if (!task.isSectionExecuted(s)) {
                        PaintTest.tap(screen, s);
                        regions++;
                    }
                }
            }
            System.out.println("coloured " + screen.getIntent().getStringExtra(PaintingTaskActivity.EXTRA_ID) + " to its end: props shown " + screen.tvCardEventItemCount.getText());
            // Destroying each painting screen before the next one leaves one open at a time.
            controller.pause().stop().destroy();
        }
        // One prop per filled region: the saved item count must equal the fills across both
        // pictures.
        assertEquals(regions, running.getCardEventSaveInfo().getItemCount());

        // The running event opens from the event tab; its start spends the props on a card.
        ((LinearLayout) main.findViewById(R.id.ll_tab_bar)).getChildAt(4).performClick();
        // Waits until the event page is current and has items before its first card is used.
        EventsTest.waitFor(() -> main.currentPage instanceof ThemeEventFragment
                && !((ThemeEventFragment) main.currentPage).getCurrentItems().isEmpty());
        ((ThemeEventFragment) main.currentPage).getClCardFirst().performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(running.getId(), open.getStringExtra("extra_id"));
        // As on a low-end device the active start button does not pulse: its endless animation would keep Robolectric's idle busy.
        com.norsalix.art.PaintingApplication.isLowEndDevice = true;
        CardEventActivity card = Robolectric.buildActivity(CardEventActivity.class, open).setup().get();
        // A brief bound to task view 1 shows the card event's pictures have arrived.
        EventsTest.waitFor(() -> card.getTaskView(1) != null && card.getTaskView(1).getTaskBrief() != null);
        View start = card.findViewById(R.id.cl_floating_button_center);
        System.out.println("card event " + running.getId() + ": props " + card.tvStartCount.getText() + ", a card costs "
                + running.getLotteryPropsNum() + ", start active: " + start.isActivated());
        assertTrue("with the collected props, start is active", start.isActivated());
        start.performClick();
        // Runs the start click's posted work; after it, one card is unlocked and its dialog is
        // shown.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one card opened", 1, running.getCardEventSaveInfo().getUnlockedTaskIdList().size());
        String cardId = running.getCardEventSaveInfo().getUnlockedTaskIdList().get(0);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) card.getSupportFragmentManager().findFragmentByTag("card_event_unlock");
        assertNotNull("the opened card is shown", dialog);
        System.out.println("start -> card opened: " + cardId + ", props left: " + running.getCardEventSaveInfo().getItemCount());
        // The card's cost is taken from the collected props; for example, 30 fills and a cost of
        // 20 leave 10.
        assertEquals(regions - running.getLotteryPropsNum(), running.getCardEventSaveInfo().getItemCount());
        // The dialog's play button starts the painting screen for the unlocked card's picture.
        dialog.requireView().findViewById(R.id.tv_play_1).performClick();
        Intent paint = Shadows.shadowOf(card).getNextStartedActivity();
        System.out.println("play -> " + paint.getComponent().getShortClassName() + " " + paint.getStringExtra(PaintingTaskActivity.EXTRA_ID));
        assertEquals(cardId, paint.getStringExtra(PaintingTaskActivity.EXTRA_ID));
    }

    /** The badge event opened from the event tab with its six pictures Done, resumed so its buttons show that. */
    private static BadgeEventActivity openFinishedBadgeEvent() throws Exception {
        // All six Garden Badge pictures are stored Done before the screen opens.
        storeDone("t_rose", "t_cat", "t_house", "t_fish", "t_tree", "t_bird");
        ActivityController<BadgeEventActivity> screen = Robolectric.buildActivity(BadgeEventActivity.class, EventsTest.openFromStrip("Garden Badge")).setup();
        BadgeEventActivity badge = screen.get();
        // A brief bound to task view 6 shows all six cells have loaded.
        EventsTest.waitFor(() -> badge.taskView6 != null && badge.taskView6.getTaskBrief() != null);
        // Pause then resume makes the screen show the stored progress, which enables share.
        screen.pause().resume();
        assertTrue("share unlocks once every picture is done", badge.vShare.isEnabled());
        return badge;
    }

    @Test
    public void aFinishedBadgeEventSharesItsBadge() throws Exception {
        ContentServer.start(0);
        BadgeEventActivity badge = openFinishedBadgeEvent();
        System.out.println("badge image: " + badge.eventInfo.getBadgeTopImgBright());
        // Gives the resolver an output stream for that MediaStore image URI, so a write to it
        // during sharing has somewhere to go.
        Shadows.shadowOf(badge.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new java.io.ByteArrayOutputStream());
        badge.vShare.performClick();
        // A one-element array lets the lambda keep the chooser intent it finds.
        Intent[] shared = new Intent[1];
        EventsTest.waitFor(() -> {
            // Drains every started intent on each poll, keeping the chooser and printing any
            // others.
            for (Intent started; (started = Shadows.shadowOf(badge).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(started.getAction())) shared[0] = started;
                else System.out.println("badge screen also starts: " + started);
            }
            return shared[0] != null;
        });
        assertNotNull("share opens the share sheet (toast: " + ShadowToast.getTextOfLatestToast() + ")", shared[0]);
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = shared[0].getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("share -> " + shared[0].getAction() + " of " + send.getAction() + " " + send.getType() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Intent.ACTION_CHOOSER, shared[0].getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aBadgeEventWithoutABadgeImageToastsThatSharingFailed() throws Exception {
        // The stand-in's data with no badge artwork for its badge event.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data/content.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // (under another id: the event loaded from the other data in this JVM stays cached by its id)
        for (JsonElement event : data.getAsJsonArray("events")) {
            // remove returns the removed member, so only events that had badgeEventInfo are
            // renamed.
            if (event.getAsJsonObject().remove("badgeEventInfo") != null) event.getAsJsonObject().addProperty("id", "ev_badge_plain");
        }
        // The edited data goes to a temp file that is deleted on exit, and the property set next
        // points the server at it.
        File file = File.createTempFile("content", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("norsalix.server.data", file.getPath());
        // The property is set before this start, so this start gets the edited data.
        ContentServer.start(0);
        BadgeEventActivity badge = openFinishedBadgeEvent();
        // Reset drops earlier toasts, so the wait below ends only on a toast from this share tap.
        ShadowToast.reset();
        badge.vShare.performClick();
        EventsTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("badge image: " + badge.eventInfo.getBadgeTopImgBright() + ", share -> toast: " + ShadowToast.getTextOfLatestToast());
        assertEquals(badge.getString(R.string.toast_message_share_fail), ShadowToast.getTextOfLatestToast());
    }
}

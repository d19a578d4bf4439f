/*
 * Exercises the detail popup that opens from a My Works picture. colour() gives a picture saved
 * progress by opening it on the painting screen, filling regions and saving. openFromMyWorks()
 * switches to My Works, finds the picture's list row with find(), taps it and locates the popup
 * with popup(). paintingOpened() drains the intents started since its last call, so each assertion
 * on it sees only new starts. Time is simulated through idle() and EventsTest.waitFor. Tests
 * change shared state: a system property read by the server, the choreographer's pause, and
 * AppConfig.enableAdTicket, which is restored inside the test.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.DiamondCosts;
import com.ixvonix.lib.DiamondManager;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.PaintingTaskStore;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.ConfirmRemoveWatermarkFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.model.PaintingTask;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import server.ContentServer;

/**
 * The task detail popup of a My Works picture, from the start: a locked picture's "continue"
 * unlocks it first (the new-card ad, or the watch-ad dialog), a
 * coloured picture replays its colouring, and buying the watermark's removal asks for a sign-in
 * first. Ads, billing and sign-in are the stand-ins: no ad loads, nobody signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {
    @After
    public void stopServer() {
        ContentServer.stop();
        // One test points the server at a modified data file through this property; clearing it
        // keeps later tests on the default data.
        System.clearProperty("norsalix.server.data");
    }

    private static void idle(long millis) {
        // Moves simulated time forward, running the main-thread tasks due in that span; no real
        // time passes.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the picture on the painting screen, fills [count] of its regions (all with -1) and leaves; its progress file. */
    private static File colour(PaintingTaskListActivity main, String id, int count) throws Exception {
        PaintingTaskStore.loadTaskList("default"); // the briefs as this test's server serves them
        Intent intent = PaintingTaskActivity.createIntent(main, PaintingTaskStore.findTaskBrief(id), "library");
        ActivityController<PaintingTaskActivity> controller = Robolectric.buildActivity(PaintingTaskActivity.class, intent).setup();
        PaintingTaskActivity screen = controller.get();
        // Regions can be filled only once the paint controller exists and the task view is ready.
        EventsTest.waitFor(() -> screen.getPaintController() != null && screen.taskView.isReady());
        PaintingTask task = screen.paintingTask;
        int filled = 0;
        for (SectionGroup g : task.getSectionGroupSet()) {
            for (Section s : g.getSectionList()) {
                // A negative count fills every region; otherwise only the first count regions, in
                // group and section order. filled still counts up after the limit, so with count 1
                // only the very first section of the first group is executed.
                if (count < 0 || filled < count) task.executeSection(s);
                filled++;
            }
        }
        task.saveProgress();
        // A real sleep rather than looper time, so the save has time to finish before the screen
        // is destroyed.
        Thread.sleep(300);
        System.out.println("coloured " + id + ": " + task.getExecutedSectionCount() + " of " + task.getTotalSectionCount() + " regions");
        // Runs the full pause, stop and destroy sequence, so the list screen sees the painting
        // screen as closed.
        controller.pause().stop().destroy();
        idle(200);
        // filled() reads this file as a JSON array whose length is the number of filled regions.
        return new File(task.dir, PaintingTask.PROGRESS);
    }

    /** Taps the picture on a page of My Works (in progress, or done with tab_done); the detail popup it opens. */
    private static TaskDetailDialogFragment openFromMyWorks(PaintingTaskListActivity main, int page, String id) throws Exception {
        BrowseTest.openTab(main, "My Works", 0);
        // A page of 0 stays on the first My Works page; any other id is a view that gets clicked,
        // such as tab_done.
        if (page != 0) main.findViewById(page).performClick();
        idle(300);
        // Single-element arrays let the lambda below hand back the list and the position, since it
        // can only use effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        int[] at = {-1};
        EventsTest.waitFor(() -> {
            list[0] = find(main.findViewById(R.id.pager), id, at);
            // The wait lasts until the row is both in the adapter and bound to a view holder,
            // since only a bound row can be tapped.
            return list[0] != null && list[0].findViewHolderForAdapterPosition(at[0]) != null;
        });
        assertNotNull("My Works lists " + id, list[0]);
        list[0].findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        idle(300);
        TaskDetailDialogFragment popup = popup(main.getSupportFragmentManager(), id);
        assertNotNull("tapping " + id + " opens its detail popup", popup);
        System.out.println("popup of " + id + " (" + popup.paintingTask.getExecuteStatus() + ")");
        return popup;
    }

    private static int filled(File progress) throws Exception {
        // A fully coloured t_rose reads 5, and t_cat with one region coloured reads 1.
        return new org.json.JSONArray(new String(Files.readAllBytes(progress.toPath()), StandardCharsets.UTF_8)).length();
    }

    private static RecyclerView find(View root, String id, int[] at) {
        // Only lists that are shown and use a PaintingListAdapter are searched, so a hidden pager
        // page holding the same id is skipped. The search is depth-first and returns the first
        // match, with its position written into at[0].
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getAdapter() instanceof PaintingListAdapter) {
            PaintingListAdapter a = (PaintingListAdapter) ((RecyclerView) root).getAdapter();
            for (int p = 0; p < a.getItemCount(); p++) {
                if (a.getItemAt(p) != null && id.equals(a.getItemAt(p).getId())) {
                    at[0] = p;
                    return (RecyclerView) root;
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView r = find(((ViewGroup) root).getChildAt(i), id, at);
            if (r != null) return r;
        }
        return null;
    }

    private static TaskDetailDialogFragment popup(FragmentManager manager, String id) {
        for (Fragment f : manager.getFragments()) {
            // A popup can be hosted in a nested child fragment manager, so each fragment's
            // children are searched too, matching on the popup's taskId.
            if (f instanceof TaskDetailDialogFragment && f.isAdded() && id.equals(((TaskDetailDialogFragment) f).taskId)) return (TaskDetailDialogFragment) f;
            TaskDetailDialogFragment inner = popup(f.getChildFragmentManager(), id);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The painting screen's intent among the screens started since the last call, or null. */
    private static Intent paintingOpened(Activity screen) {
        Intent found = null;
        // Each getNextStartedActivity call removes that intent from the queue, so the loop drains
        // it. The last painting-screen intent wins, and an intent with no component is skipped.
        for (Intent next; (next = Shadows.shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (PaintingTaskActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) found = next;
        }
        return found;
    }

    @Test
    public void lockedPicturesWaitForTheirUnlockAd() throws Exception {
        // The served data with Autumn Tree marked as a new card (Goldfish is a video card).
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/content.json")), StandardCharsets.UTF_8)
                .replace("{\"id\": \"t_tree\",", "{\"id\": \"t_tree\", \"subNew\": 1,");
        File data = File.createTempFile("content", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Set before start(), so the server is started with the edited copy.
        System.setProperty("norsalix.server.data", data.getPath());
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        // One region each keeps both pictures in progress, so they appear on the first My Works
        // page.
        colour(main, "t_tree", 1);
        colour(main, "t_fish", 1);

        // A new card: "continue" waits for the new-card ad (spinner), which never loads here.
        TaskDetailDialogFragment tree = openFromMyWorks(main, 0, "t_tree");
        tree.tvContinue.performClick();
        System.out.println("t_tree continue -> waiting for the ad: " + (tree.adUnlockTimer != null)
                + ", spinner shown: " + (tree.loadingView.getVisibility() == View.VISIBLE));
        // The spinner shows right after the tap, while the ad is awaited.
        assertEquals(View.VISIBLE, tree.loadingView.getVisibility());
        // 7.5 s of simulated time lets the unlock wait give up and show its failure toast.
        idle(7500);
        System.out.println("after 7 s -> toast: " + ShadowToast.getTextOfLatestToast() + ", spinner shown: "
                + (tree.loadingView.getVisibility() == View.VISIBLE));
        assertEquals(main.getString(R.string.toast_message_unlock_fail), ShadowToast.getTextOfLatestToast());
        // Null means no painting-screen intent was started since the last check.
        assertNull("the picture stays locked", paintingOpened(main));
        // Closes this popup before the next one is opened from the same list.
        tree.dismissAllowingStateLoss();

        // A video card: "continue" opens the watch-ad dialog, which with no ad served closes saying so.
        TaskDetailDialogFragment fish = openFromMyWorks(main, 0, "t_fish");
        System.out.println("t_fish: video card " + (fish.paintingTask.getVideoAd() == 1) + ", its ad shown before: "
                + fish.adCallbacks.isAdShown("t_fish") + ", locked: " + fish.adCallbacks.needsUnlock(fish.paintingTask));
        fish.tvContinue.performClick();
        // 11 s covers the watch-ad dialog's 10 s countdown plus its closing.
        idle(11000);
        System.out.println("t_fish continue -> watch-ad dialog -> toast: " + ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.toast_message_unlock_fail_try_again), ShadowToast.getTextOfLatestToast());
        assertNull("the picture stays locked", paintingOpened(main));
    }

    @Test
    public void aColouredPictureReplaysItsColouringAndBuyingWithoutWatermarkNeedsASignIn() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        colour(main, "t_rose", -1);

        TaskDetailDialogFragment popup = openFromMyWorks(main, R.id.tab_done, "t_rose");
        // The popup loads its task asynchronously; the frame count is read only once it is set.
        EventsTest.waitFor(() -> popup.task != null);
        int frames = popup.task.getTotalSectionCount();
        EventsTest.waitFor(() -> popup.previewFrameIndex > 0);
        // Reached only if the wait ended with the index still at 0 and a fade is attached.
        if (popup.previewFrameIndex == 0 && popup.ivPreviewAnimation.getAnimation() != null) {
            // The host draws no frames: the fade is stepped to its end as two drawn frames would.
            android.view.animation.Animation fade = popup.ivPreviewAnimation.getAnimation();
            long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
            fade.getTransformation(now, new android.view.animation.Transformation());
            // The first call starts the fade at now; the second, at a time past its duration,
            // completes it.
            fade.getTransformation(now + fade.getDuration() + 1, new android.view.animation.Transformation());
            EventsTest.waitFor(() -> popup.previewFrameIndex > 0);
        }
        System.out.println("replay started: frame " + popup.previewFrameIndex + " of " + frames);
        assertTrue("the colouring replays", popup.previewFrameIndex > 0);
        EventsTest.waitFor(() -> popup.ivWaterMark.getVisibility() == View.VISIBLE);
        System.out.println("replay over: frame " + popup.previewFrameIndex + " of " + frames + ", watermark shown: "
                + (popup.ivWaterMark.getVisibility() == View.VISIBLE));
        // The replay ends with one frame per region, so t_rose, with every region filled by
        // colour(), ends at its total section count.
        assertEquals(frames, popup.previewFrameIndex);
        assertEquals(View.VISIBLE, popup.ivWaterMark.getVisibility());

        // Removing the watermark is bought signed in: the prompt's OK starts the Google sign-in,
        // which the stand-in refuses, so nothing is bought.
        popup.ivWaterMark.performClick();
        idle(300);
        ConfirmRemoveWatermarkFragment prompt = (ConfirmRemoveWatermarkFragment) popup.getChildFragmentManager()
                .findFragmentByTag("remove_watermark_confirm");
        assertNotNull("the watermark offers its removal", prompt);
        prompt.requireView().findViewById(R.id.tv_ok).performClick();
        idle(300);
        // The sign-in is started for a result, so it is taken from the for-result queue.
        ShadowActivity.IntentForResult signIn = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("confirming starts the Google sign-in", signIn);
        // Even a RESULT_OK with an empty intent yields no signed-in account, so the log_in_failed
        // toast follows.
        Shadows.shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        idle(500);
        System.out.println("remove watermark -> sign-in " + signIn.intent.getAction() + " -> toast: "
                + ShadowToast.getTextOfLatestToast() + ", spinner shown: " + (popup.loadingView.getVisibility() == View.VISIBLE));
        assertEquals(main.getString(R.string.log_in_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, popup.loadingView.getVisibility());
        assertNull("nothing opens", paintingOpened(main));
    }

    @Test
    public void theWatchAdDialogUnlocksByDiamondsAndRefusesTooFew() throws Exception {
        // Robolectric moves its clock on with every frame of a running view animation, so the
        // dialog's 10 s spinner would run out its 10 s countdown at once; on a phone frames take no
        // time. Paused, frames wait for the clock like everything else.
        ShadowChoreographer.setPaused(true);
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        colour(main, "t_fish", 1);
        // Spends the whole balance, leaving 0 diamonds for the too-few case.
        DiamondManager.spendDiamonds(DiamondManager.getDiamonds());

        // Too few diamonds: the dialog says so and closes; the picture stays locked.
        TaskDetailDialogFragment fish = openFromMyWorks(main, 0, "t_fish");
        fish.tvContinue.performClick();
        idle(1000);
        // The dialog is a child of the popup, found under the tag "watch_ad_to_unlock".
        RewardLoadingDialog dialog = (RewardLoadingDialog) fish.getChildFragmentManager().findFragmentByTag("watch_ad_to_unlock");
        assertNotNull("continue opens the watch-ad dialog", dialog);
        // One second into the countdown the dialog must still be added.
        assertTrue("it stays open while it counts down", dialog.isAdded());
        View diamondButton = dialog.requireView().findViewById(R.id.cl_use_diamond);
        System.out.println("watch-ad dialog open after 1 s; diamond button shown: " + (diamondButton.getVisibility() == View.VISIBLE)
                + " (DeviceFeatures.isRemoveAdEnabled() is false); diamonds: " + DiamondManager.getDiamonds());
        diamondButton.performClick();
        idle(300);
        System.out.println("use " + DiamondCosts.unlockPrice + " diamonds with 0 -> toast: " + ShadowToast.getTextOfLatestToast()
                + ", dialog open: " + dialog.isAdded());
        assertEquals(main.getString(R.string.toast_message_insufficient_diamonds), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
        assertNull("the picture stays locked", paintingOpened(main));

        // Enough diamonds, with diamonds (not ad tickets) as the unlock currency: the diamond flies
        // to the balance (frames run again), the price is spent once and the picture opens.
        AppConfig.enableAdTicket = false;
        // Whatever unlockPrice is, a single spend leaves exactly 5, so a double charge or no
        // charge fails the final balance check.
        DiamondManager.addDiamonds(DiamondCosts.unlockPrice + 5);
        fish.tvContinue.performClick();
        idle(1000);
        RewardLoadingDialog again = (RewardLoadingDialog) fish.getChildFragmentManager().findFragmentByTag("watch_ad_to_unlock");
        // Unpaused only after the dialog is open, so the countdown did not run out while frames
        // advanced the clock.
        ShadowChoreographer.setPaused(false);
        again.requireView().findViewById(R.id.cl_use_diamond).performClick();
        idle(1000);
        Intent opened = paintingOpened(main);
        System.out.println("use diamonds with " + (DiamondCosts.unlockPrice + 5) + " -> diamonds left: " + DiamondManager.getDiamonds()
                + ", dialog open: " + again.isAdded() + ", ad ticket held: " + fish.adTicketViewModel.hasTicket()
                + ", painting screen: " + (opened == null ? null : opened.getStringExtra("extra_id")));
        AppConfig.enableAdTicket = true;
        assertEquals(5, DiamondManager.getDiamonds());
        assertFalse(again.isAdded());
        assertEquals("t_fish", opened == null ? null : opened.getStringExtra("extra_id"));
    }

    @Test
    public void cancelClosesThePopupAndRestartAsksFirst() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        // A finished picture (on the done page) and one in progress; cancel keeps each as it was.
        String[] ids = {"t_rose", "t_cat"};
        File[] progress = {colour(main, "t_rose", -1), colour(main, "t_cat", 1)};
        // pages, ids and kept are parallel arrays: t_rose is on tab_done with all 5 regions
        // filled, and t_cat is on the first page with 1 region filled.
        int[] pages = {R.id.tab_done, 0}, kept = {5, 1};
        for (int i = 0; i < ids.length; i++) {
            TaskDetailDialogFragment popup = openFromMyWorks(main, pages[i], ids[i]);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            // Matches views by their text, and exactly one match is required before it is clicked.
            popup.requireView().findViewsWithText(found, main.getString(R.string.cancel_text), View.FIND_VIEWS_WITH_TEXT);
            assertEquals("the popup has one cancel control", 1, found.size());
            found.get(0).performClick();
            idle(300);
            int filled = filled(progress[i]);
            System.out.println(ids[i] + " cancel -> popup open: " + popup.isAdded() + ", painting screen: " + paintingOpened(main) + ", regions filled: " + filled);
            assertFalse("cancel closes the popup", popup.isAdded());
            assertNull("nothing opens", paintingOpened(main));
            assertEquals("the progress stays", kept[i], filled);
        }
        TaskDetailDialogFragment popup = openFromMyWorks(main, 0, "t_cat");
        popup.tvRestart.performClick();
        idle(300);
        // message stays null unless the latest dialog is a showing AlertDialog, so a missing
        // confirm fails the equality check with null.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String message = confirm instanceof androidx.appcompat.app.AlertDialog && confirm.isShowing()
                ? String.valueOf(((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText()) : null;
        System.out.println("t_cat restart -> confirm: " + message + ", regions filled: " + filled(progress[1]));
        // The exact message text comes from the string resources for the locale in use.
        assertEquals("Restart this picture? Its colours will be cleared.", message);
        assertNull("nothing opens before the confirm", paintingOpened(main));
    }
}

/*
 * Drives a tap on a locked daily picture with the unlock placement turned on and no reward ad
 * available, and checks the watch-ad dialog's wait and the failure that ends it. The test launches
 * through EventsTest.launch and finds the picture by id in the daily adapter. It then advances the
 * paused main looper by 1 s, 8 s and 2 s, so the dialog can be read in the middle of its countdown
 * and again after it closes. The static state this touches (the AdManager flag, the paused
 * choreographer and the content server) is reset in the @After method, so later tests start from
 * defaults.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixvonix.lib.PaintingListAdapter;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DailyModuleFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ContentServer;

/**
 * A locked daily picture tapped from the daily tab with its "unlock" placement on the MAX
 * reward-video family (AdManager's test-only setEnabled). hasRewardAd then asks AdStateHelper,
 * which never has an ad here, so the direct video path (RewardVideoTimer2) is not taken: the
 * watch-ad window opens, never reports an ad ready, and after its 10 s says the unlock failed.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyUnlockTest {
    /**
     * Runs even when an assertion fails, so the enabled unlock placement and the paused
     * choreographer, both static, do not carry over into later tests in the same JVM.
     */
    @After
    public void stop() {
        AdManager.setEnabled("unlock", false);
        ShadowChoreographer.setPaused(false);
        ContentServer.stop();
    }

    /**
     * Advances the main looper's clock by the given time and runs every task posted for that span;
     * no real time passes, so the 10 s countdown costs nothing.
     */
    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void onTheVideoFamilyWithNoAdLoadedTheWatchAdWindowWaitsThenSaysUnlockFailed() throws Exception {
        // Turned on before any screen is built, so the tap takes the ad route rather than opening
        // the picture.
        AdManager.setEnabled("unlock", true);
        // Paused, the spinners' frames wait for the clock instead of running it through the wait.
        ShadowChoreographer.setPaused(true);
        // Started before launch, because the splash and the main screen load their content from
        // this server inside EventsTest.launch.
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        BrowseTest.openTab(main, "Daily", 3);
        DailyModuleFragment daily = (DailyModuleFragment) main.currentPage;
        PaintingListAdapter adapter = (PaintingListAdapter) daily.rvTaskList.getAdapter();
        // The scan below has no bound, so the served daily list must contain t_house or the loop
        // runs past the adapter's end.
        int house = 0;
        while (!"t_house".equals(adapter.getItemAt(house).getId())) house++;
        // The lambda below cannot capture house because it was reassigned in the loop, so an
        // unchanged copy is taken.
        int at = house;
        // A row has no view holder until it is laid out; waitFor gives up after about 10 s without
        // failing, and a null holder then fails on the click.
        EventsTest.waitFor(() -> daily.rvTaskList.findViewHolderForAdapterPosition(at) != null);
        daily.rvTaskList.findViewHolderForAdapterPosition(house).itemView.performClick();
        // One second lets the work the click posts run, so the dialog fragment is committed and
        // can be found by its tag.
        idle(1_000);
        RewardLoadingDialog watch = (RewardLoadingDialog) main.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock");
        assertNotNull("the tap asks for an ad", watch);
        // 1 s + 8 s = 9 s since the tap, still inside the 10 s window, so the dialog should be
        // open and still counting down.
        idle(8_000);
        System.out.println("tap daily " + adapter.getItemAt(house).getTitle() + " with AdManager.isEnabled(\"unlock\"): "
                + AdManager.isEnabled("unlock") + ", reward ad ready: " + DailyModuleFragment.hasRewardAd(daily)
                + "; 8 s into the watch-ad window: open: " + watch.isAdded()
                + ", its countdown: " + watch.loadingCountdownText.getText()
                + ", ad-ready mark shown: " + (watch.loadingDoneIcon.getVisibility() == View.VISIBLE)
                + ", daily spinner shown: " + (daily.loadingAdView.getVisibility() == View.VISIBLE)
                + ", toast: " + ShadowToast.getTextOfLatestToast());
        // The ad-ready mark is INVISIBLE rather than GONE while the countdown runs, and the daily
        // fragment's own spinner stays hidden because the dialog is the one waiting.
        assertEquals("still counting down: no ad reported ready", View.INVISIBLE, watch.loadingDoneIcon.getVisibility());
        assertEquals(View.GONE, daily.loadingAdView.getVisibility());

        // 9 s + 2 s = 11 s, past the 10 s window, so the dialog's timeout has fired; waitFor then
        // covers a dismissal that is posted afterwards.
        idle(2_000);
        EventsTest.waitFor(() -> !watch.isAdded());
        Intent next;
        boolean painting = false;
        // Drains every queued started intent, and any intent naming PaintingTaskActivity sets
        // painting.
        while ((next = Shadows.shadowOf(main).getNextStartedActivity()) != null) {
            painting |= PaintingTaskActivity.class.getName().equals(next.getComponent().getClassName());
        }
        System.out.println("after the 10 s wait: toast: " + ShadowToast.getTextOfLatestToast() + ", watch-ad window open: "
                + watch.isAdded() + ", painting screen opened: " + painting);
        // Compared with the app's string resource rather than a literal, so the check follows the
        // resource text.
        assertEquals(main.getString(R.string.toast_message_unlock_fail_try_again), ShadowToast.getTextOfLatestToast());
        assertFalse(watch.isAdded());
        assertFalse("the picture stays closed", painting);
    }
}

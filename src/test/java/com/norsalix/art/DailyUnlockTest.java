package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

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
 * A locked daily picture tapped from the daily tab. The direct rewarded path (RewardVideoTimer2 /
 * UnlockRewardTimer) needs a reward ad ready, which the ad stand-in never has, so the tap takes the
 * watch-ad window: with no ad served it waits its 10 s, says so and the picture stays closed.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyUnlockTest {
    @After
    public void stop() {
        ShadowChoreographer.setPaused(false);
        ContentServer.stop();
    }

    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aLockedDailyPictureWaitsForAnAdThenSaysUnlockFailedAndStaysClosed() throws Exception {
        // Paused, the spinners' frames wait for the clock instead of running it through the wait.
        ShadowChoreographer.setPaused(true);
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        BrowseTest.openTab(main, "Daily", 3);
        DailyModuleFragment daily = (DailyModuleFragment) main.currentPage;
        PaintingListAdapter adapter = (PaintingListAdapter) daily.rvTaskList.getAdapter();
        int house = 0;
        while (!"t_house".equals(adapter.getItemAt(house).getId())) house++;
        int at = house;
        EventsTest.waitFor(() -> daily.rvTaskList.findViewHolderForAdapterPosition(at) != null);
        daily.rvTaskList.findViewHolderForAdapterPosition(house).itemView.performClick();
        idle(1000);
        System.out.println("tap daily " + adapter.getItemAt(house).getTitle() + ": unlock-image dialog on: "
                + RewardLoadingDialog.Factory.isUnlockImageDialogEnabled(main) + ", AdManager.isEnabled(\"unlock\"): "
                + AdManager.isEnabled("unlock") + ", reward ad ready: " + DailyModuleFragment.hasRewardAd(daily));
        DialogFragment watch = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock");
        System.out.println("after 1 s: watch-ad window open: " + (watch != null && watch.isAdded())
                + ", daily spinner shown: " + (daily.loadingAdView.getVisibility() == View.VISIBLE)
                + ", toast: " + ShadowToast.getTextOfLatestToast());
        assertNotNull("the tap asks for an ad", watch);
        assertNull(ShadowToast.getTextOfLatestToast());

        idle(10_000);
        EventsTest.waitFor(() -> !watch.isAdded());
        Intent next;
        boolean painting = false;
        while ((next = Shadows.shadowOf(main).getNextStartedActivity()) != null) {
            painting |= PaintingTaskActivity.class.getName().equals(next.getComponent().getClassName());
        }
        System.out.println("after the 10 s wait: toast: " + ShadowToast.getTextOfLatestToast() + ", watch-ad window open: "
                + watch.isAdded() + ", painting screen opened: " + painting);
        assertEquals(main.getString(R.string.toast_message_unlock_fail_try_again), ShadowToast.getTextOfLatestToast());
        assertFalse(watch.isAdded());
        assertFalse("the picture stays closed", painting);
    }
}

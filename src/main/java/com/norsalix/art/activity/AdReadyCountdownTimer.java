/*
 * Waits up to 7 seconds for a rewarded ad on the AdManager placements in
 * PaintingTaskListFragment.adLocationKeys. As soon as it is ready while the screen is resumed, it
 * shows it with the given UnlockAdRewardCallback. loadUnlockAd in the click listener builds it
 * with a 700 ms interval and keeps it in DailyDetailActivity.unlockTimer, which onDestroy cancels.
 * At the deadline a resumed screen gets one last check: either the ad is shown, or a failure toast
 * appears and an "Ad is not ready" error event is sent.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ModuleItem;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;

import java.util.List;

/**
 * Same polling as UnlockCountdownTimer, but readiness comes from AdManager.isAdReady for
 * adLocationKeys. The ad is shown through AdManager.showAd with UnlockAdRewardCallback, so
 * the analytics events from that class fire.
 */
public final class AdReadyCountdownTimer extends CountDownTimer {
    /**
     * The screen whose isResumed flag gates showing and whose loading-ad view is hidden once the
     * ad is shown or the deadline passes.
     */
    public final DailyDetailActivity activity;
    public final Activity hostActivity;
    public final UnlockAdRewardCallback callback;

    /**
     * When built by loadUnlockAd both screen arguments are the same DailyDetailActivity;
     * hostActivity is the one handed to showAd and to the toast.
     */
    public AdReadyCountdownTimer(DailyDetailActivity activity,
            DailyDetailActivity hostActivity,
            UnlockAdRewardCallback callback,
            long countDownInterval) {
        // The total duration is fixed at 7000 ms, so the 700 ms interval used by loadUnlockAd
        // gives about ten ticks before onFinish.
        super(7000L, countDownInterval);
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.callback = callback;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.activity.isResumed) {
            List<ModuleItem> adLocationKeys = PaintingTaskListFragment.adLocationKeys;
            if (AdManager.isAdReady(this.activity, adLocationKeys)) {
                // Cancelling first stops later ticks and the final onFinish, so the ready ad below
                // is shown only once and onFinish cannot show it again.
                this.cancel();
            }
        }
        List<ModuleItem> adLocationKeys = PaintingTaskListFragment.adLocationKeys;

        // A paused screen skips showing here and keeps polling until the deadline.
        if (this.activity.isResumed && AdManager.isAdReady(this.activity, adLocationKeys)) {
            AdManager.showAd(this.hostActivity, "unlock", adLocationKeys, this.callback);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
            DailyDetailActivity.setLoadingAdVisible(this.activity, false);
            cancel();
        }
    }

    @Override
    public final void onFinish() {
        // When the screen is paused at the deadline nothing happens: the loading view stays as it
        // is and no toast or event is sent.
        if (!this.activity.isResumed) {
            return;
        } else {
            DailyDetailActivity.setLoadingAdVisible(this.activity, false);
            List<ModuleItem> adLocationKeys = PaintingTaskListFragment.adLocationKeys;

            if (AdManager.isAdReady(this.activity, adLocationKeys)) {
                AdManager.showAd(this.hostActivity, "unlock", adLocationKeys, this.callback);
                EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
            } else {
                ToastHelper.Companion.makeText(this.hostActivity, R.string.toast_message_unlock_fail, 0).show();

                Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
                EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_onCreate");
            }
            this.cancel();
        }
    }
}

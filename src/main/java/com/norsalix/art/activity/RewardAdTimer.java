/*
 * Seven-second poll that waits for the special-card "unlock" ad and shows it with the given
 * RewardAdListener. On each tick while the screen is resumed, it checks readiness. On the first
 * ready tick it shows the ad, reports the show, hides the loading overlay and cancels itself. When
 * time runs out on a resumed screen, it hides the overlay and shows the ad if ready; otherwise it
 * shows a failure toast and reports an error event. On a screen that isn't resumed, onFinish does
 * nothing.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;

/**
 * Timer to check for ad
 */
public final class RewardAdTimer extends CountDownTimer {
    public final ModuleEventDetailActivity eventActivity;
    public final Activity activity;
    public final RewardAdListener listener;

    public RewardAdTimer(ModuleEventDetailActivity eventActivity, ModuleEventDetailActivity activity, RewardAdListener listener, long tickInterval) {
        // 7000 ms in total; the caller sets the tick interval, so 500 ms gives roughly fourteen
        // readiness checks.
        super(7000L, tickInterval);
        this.eventActivity = eventActivity;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (eventActivity.resumed) {
            if (AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)) {
                // cancel() stops later ticks and onFinish, but the rest of this call still runs,
                // so the block below still shows the ad.
                cancel();
            }
        }
        // The ad is shown on the first ready tick while the screen is resumed.
        if (eventActivity.resumed && AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)) {
            AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys, listener);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
            ModuleEventDetailActivity.setLoadingAdVisible(eventActivity, false);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        // When the screen isn't resumed at the end, the overlay is left as it is and no toast
        // appears.
        if (!eventActivity.resumed) {
            return;
        }
        ModuleEventDetailActivity.setLoadingAdVisible(eventActivity, false);
        if (AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)) {
            AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys, listener);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            // The toast uses duration 0, the short length.
            ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, 0
            ).show();
            Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
            EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_onCreate");
        }
        cancel();
    }
}

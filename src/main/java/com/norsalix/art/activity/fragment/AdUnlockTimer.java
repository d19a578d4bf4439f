/*
 * Polls every countDownInterval ms, for up to seven seconds, whether the ad for
 * AdPlacements.moduleItems is ready. The first tick that finds it ready unlocks the task through
 * callback and stops the timer. If the window runs out, onFinish checks one last time. It then
 * either unlocks with the ad or shows a failure toast and reports an error event. The fragment's
 * progress indicator is hidden on both paths.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * A {@link CountDownTimer} that waits up to seven seconds for an ad to become ready and then
 * unlocks the task with it.
 */
public final class AdUnlockTimer extends CountDownTimer {

    public final FragmentActivity activity;
    public final TaskDetailDialogFragment.AdCallbacks callback;
    public final PaintingTaskBrief brief;
    public final String key;
    public final int position;
    public final String placement;
    public final TaskDetailDialogFragment fragment;

    public AdUnlockTimer(FragmentActivity activity, TaskDetailDialogFragment.AdCallbacks callback, PaintingTaskBrief brief, String key, int position, String placement, TaskDetailDialogFragment fragment, long countDownInterval) {
        // The total window is 7 * 1000 = 7000 ms, and ticks arrive every countDownInterval ms.
        // With an interval of 500 ms, for example, the ad is checked about 14 times before
        // onFinish.
        super(7 * 1000L, countDownInterval);
        this.activity = activity;
        this.callback = callback;
        this.brief = brief;
        this.key = key;
        this.position = position;
        this.placement = placement;
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // When the ad is not ready, the tick does nothing and the next tick tries again.
        if (AdManager.isAdReady(activity, AdPlacements.moduleItems)) {
            // Recording the display and marking the placement happen only when unlockWithAd
            // returns true, so an ad that fails to show is not counted.
            boolean shown = callback.unlockWithAd(position, brief, key);
            if (shown) {
                AdDisplayRules.recordAdShown("ad_new_card");
                callback.markAdShown(placement, false);
            }
            fragment.setProgressVisible(false);
            // Cancelling stops the remaining ticks, so the task is not unlocked a second time, and
            // onFinish does not run after a cancel.
            cancel();
        }
    }

    @Override
    public void onFinish() {
        // The progress indicator is hidden before the final check, so it is gone whether the
        // unlock succeeds or fails.
        fragment.setProgressVisible(false);
        // This is the last chance after the full window; a ready ad here is handled the same way
        // as on a tick.
        if (AdManager.isAdReady(activity, AdPlacements.moduleItems)) {
            boolean shown = callback.unlockWithAd(position, brief, key);
            if (shown) {
                callback.markAdShown(placement, false);
                AdDisplayRules.recordAdShown("ad_new_card");
            }
        } else {
            ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            // Reaching this branch means the ad never became ready within the window.
            Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
            EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_onCreate");
        }
        cancel();
    }
}

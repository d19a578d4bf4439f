/*
 * A CountDownTimer that polls the ad manager for the placements in
 * PlayingTimeTaskFinishActivity.adLocations. Each tick either stops the wait because the activity
 * is no longer resumed, or shows the ad with the stored listener once it is ready. onFinish makes
 * one last check and tells the user if the ad is still not ready.
 */
package com.ixvonix.lib;

import android.os.CountDownTimer;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Waits up to 7 s (checking every 700 ms) for the playing-time reward ad; shows it as soon as it
 * is ready, else tells the user it failed. Leaving the screen stops the wait.
 */
public final class RewardCountDownTimer extends CountDownTimer {
    public final PlayingTimeTaskFinishActivity activity;
    /**
     * Passed unchanged to AdManager.showAd as the ad's callback.
     */
    public final Object listener;

    public RewardCountDownTimer(PlayingTimeTaskFinishActivity activity, Object listener) {
        // A 7000 ms span with a 700 ms interval gives about ten readiness checks before onFinish
        // runs.
        super(7000, 700);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!activity.resumed) {
            PlayingTimeTaskFinishActivity.hideLoadingAd(activity);
            // A cancelled CountDownTimer does not call onFinish, so no failure toast follows a
            // wait that was stopped.
            cancel();
        } else if (AdManager.isAdReady(activity, PlayingTimeTaskFinishActivity.adLocations)) {
            AdManager.showAd(activity, "playing_time", PlayingTimeTaskFinishActivity.adLocations, listener);
            PlayingTimeTaskFinishActivity.hideLoadingAd(activity);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        if (activity.resumed && AdManager.isAdReady(activity, PlayingTimeTaskFinishActivity.adLocations)) {
            AdManager.showAd(activity, "playing_time", PlayingTimeTaskFinishActivity.adLocations, listener);
        } else if (activity.resumed) {
            ToastHelper.makeText(activity, R.string.toast_message_reward_fail, 0).show();
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
        // The loading overlay is hidden on every outcome, including when the activity is no longer
        // resumed and nothing else happens.
        PlayingTimeTaskFinishActivity.hideLoadingAd(activity);
    }
}

/*
 * Polls every countDownInterval for up to 7 seconds until the AdStateHelper "unlock" ad is ready,
 * then shows it through UnlockAdLoader, and the callback registered by showUnlockRewardAd receives
 * its events. showUnlockRewardAd creates it with a 700 ms interval and keeps it in unlockTimer. At
 * the deadline a resumed screen gets the ad if it has become ready, or else a failure toast and an
 * "Ad is not ready" error event.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UnlockAdLoader;
import com.paint.by.numbers.coloring.pages.christmas.R;

public final class UnlockCountdownTimer extends CountDownTimer {

    public final DailyDetailActivity activity;
    public final Activity hostActivity;

    public UnlockCountdownTimer(DailyDetailActivity activity, DailyDetailActivity hostActivity,
            long countDownInterval) {
        super(7000L, countDownInterval);
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onFinish() {
        // A screen paused at the deadline keeps its loading view and gets no toast or event.
        if (!this.activity.isResumed) {
            return;
        }
        DailyDetailActivity.setLoadingAdVisible(this.activity, false);
        if (AdStateHelper.isReady("unlock")) {
            UnlockAdLoader.show("unlock", false, 6);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            ToastHelper.Companion.makeText(hostActivity, R.string.toast_message_unlock_fail, 0).show();

            Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
            EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_onCreate");
        }
        cancel();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.activity.isResumed && AdStateHelper.isReady("unlock")) {
            // Cancelling before showing stops later ticks and onFinish, so the ad is shown only
            // once.
            cancel();
        }
        if (this.activity.isResumed && AdStateHelper.isReady("unlock")) {
            UnlockAdLoader.show("unlock", false, 6);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
            DailyDetailActivity.setLoadingAdVisible(this.activity, false);
            cancel();
        }
    }
}

/*
 * A countdown that polls AdManager for a ready ad among the given locations and shows it under the
 * "unlock" name with the reward listener passed in. Every path that ends the wait calls
 * setState(false) on the dialog first. Those paths are an ad being shown, the dialog no longer
 * being resumed, or time running out.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.LuckyBoxDialog;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.List;

/**
 * Waits up to 7 s for one of the prize wheel's ad placements, checking every 700 ms, and shows the
 * ad with [listener] once one is ready. When time runs out the user is told it failed.
 */
public final class PrizeWheelAdTimer extends CountDownTimer {
    public final LuckyBoxDialog dialog;
    public final FragmentActivity activity;
    public final List<ModuleItem> adLocations;
    public final PrizeWheelAdListener listener;

    public PrizeWheelAdTimer(LuckyBoxDialog dialog, FragmentActivity activity, List<ModuleItem> adLocations, PrizeWheelAdListener listener) {
        super(7000L, 700L);
        this.dialog = dialog;
        this.activity = activity;
        this.adLocations = adLocations;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Once the dialog has left the resumed state, the wait stops at once and no ad is shown.
        if (!dialog.isResumed()) {
            dialog.setState(false);
            cancel();
        } else if (AdManager.isAdReady(activity, adLocations)) {
            dialog.setState(false);
            AdManager.showAd(activity, "unlock", adLocations, listener);
            // Calling cancel() inside onTick stops the later ticks and onFinish, so the ad is
            // shown only once.
            cancel();
        }
    }

    @Override
    public void onFinish() {
        // onFinish makes one last check, since an ad may have become ready after the final tick.
        dialog.setState(false);
        if (!dialog.isResumed()) {
            return;
        }
        if (AdManager.isAdReady(activity, adLocations)) {
            AdManager.showAd(activity, "unlock", adLocations, listener);
        } else {
            // Only this branch reports a failure, as an ErrorMessage_onCreate event with type "Ad
            // is not ready".
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
            EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_onCreate");
        }
    }
}

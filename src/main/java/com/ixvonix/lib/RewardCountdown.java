/*
 * Follows the same polling pattern as the other unlock waits, but checks readiness and shows the
 * video through AdManager. It uses the dialog's list of ModuleItem placements and a
 * RewardAdListener2 rather than the preloaded "unlock" placement. Each tick stops the wait if the
 * dialog is no longer resumed, or shows the video once one placement is ready.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.UnlockDialogFragment;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.List;

/**
 * Waits up to 7 s for one of an unlock dialog's ad placements, checking every 700 ms, and shows the
 * video with [listener] once one is ready. When time runs out the user is told it failed.
 */
public final class RewardCountdown extends CountDownTimer {
    public final UnlockDialogFragment dialog;
    public final FragmentActivity activity;
    /**
     * Passed unchanged to both isAdReady and showAd on each check.
     */
    public final List<ModuleItem> adModules;
    public final RewardAdListener2 listener;

    public RewardCountdown(UnlockDialogFragment dialog, FragmentActivity activity, List<ModuleItem> adModules, RewardAdListener2 listener) {
        super(7000L, 700L);
        this.dialog = dialog;
        this.activity = activity;
        this.adModules = adModules;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A dialog that is no longer resumed stops the wait at once and clears its spinner.
        if (!dialog.isResumed()) {
            dialog.showLoading(false);
            cancel();
        } else if (AdManager.isAdReady(activity, adModules)) {
            dialog.showLoading(false);
            // The spinner is hidden before the video starts, and cancel keeps onFinish from
            // showing it a second time.
            AdManager.showAd(activity, "unlock", adModules, listener);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        // The spinner is cleared before the resumed check, so it goes away even when the dialog is
        // gone and nothing is shown.
        dialog.showLoading(false);
        if (!dialog.isResumed()) {
            return;
        }
        if (AdManager.isAdReady(activity, adModules)) {
            AdManager.showAd(activity, "unlock", adModules, listener);
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
            EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_onCreate");
        }
    }
}

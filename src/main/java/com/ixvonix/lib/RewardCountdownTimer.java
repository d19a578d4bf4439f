package com.ixvonix.lib;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.UnlockDialogFragment;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Waits up to 7 s for an unlock dialog's preloaded "unlock" video, checking every 700 ms, and
 * shows it once ready (its listener was set before the wait). When time runs out the user is
 * told it failed.
 */
public final class RewardCountdownTimer extends CountDownTimer {
    public final UnlockDialogFragment dialog;
    public final FragmentActivity activity;

    public RewardCountdownTimer(UnlockDialogFragment dialog, FragmentActivity activity) {
        super(7000L, 700L);
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!dialog.isResumed()) {
            dialog.showLoading(false);
            cancel();
        } else if (AdStateHelper.isReady("unlock")) {
            dialog.showLoading(false);
            UnlockAdLoader.show("unlock", false, 6);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        dialog.showLoading(false);
        if (!dialog.isResumed()) {
            return;
        }
        if (AdStateHelper.isReady("unlock")) {
            UnlockAdLoader.show("unlock", false, 6);
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
            EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_onCreate");
        }
    }
}

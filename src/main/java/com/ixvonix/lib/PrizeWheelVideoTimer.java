package com.ixvonix.lib;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.LuckyBoxDialog;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Waits up to 7 s for the prize wheel's "unlock" video, checking every 700 ms, and shows it once
 * ready (its listener was set before the wait). When time runs out the user is told it failed.
 */
public final class PrizeWheelVideoTimer extends CountDownTimer {
    public final LuckyBoxDialog dialog;
    public final FragmentActivity activity;

    public PrizeWheelVideoTimer(LuckyBoxDialog dialog, FragmentActivity activity) {
        super(7000L, 700L);
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!dialog.isResumed()) {
            dialog.setState(false);
            cancel();
        } else if (AdStateHelper.isReady("unlock")) {
            dialog.setState(false);
            UnlockAdLoader.show("unlock", true, 4);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        dialog.setState(false);
        if (!dialog.isResumed()) {
            return;
        }
        if (AdStateHelper.isReady("unlock")) {
            UnlockAdLoader.show("unlock", true, 4);
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
            EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_onCreate");
        }
    }
}

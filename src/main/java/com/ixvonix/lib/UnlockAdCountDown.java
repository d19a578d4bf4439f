package com.ixvonix.lib;

import android.app.Activity;
import android.os.CountDownTimer;

import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Waits (up to millisInFuture, checking every interval) for the "unlock" interstitial to load,
 * then shows it with the callback; if it never loads, the overlay goes and the user is told.
 */
public final class UnlockAdCountDown extends CountDownTimer {
    public final Activity activity;
    public final UnlockAdCallback callback;
    public final Object host;

    public UnlockAdCountDown(Activity activity, UnlockAdCallback callback, Object host, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.activity = activity;
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdStateHelper.isReady("unlock")) {
            cancel();
            AdStateHelper.show(callback, "unlock", false);
        }
    }

    @Override
    public void onFinish() {
        if (activity.isFinishing()) return;
        if (AdStateHelper.isReady("unlock")) {
            AdStateHelper.show(callback, "unlock", false);
        } else {
            callback.setLoadingVisible(false);
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, ToastHelper.DEFAULT_DURATION).show();
        }
    }
}

/*
 * Polls the ad state helper for the "unlock" placement during a countdown and hands the given
 * callback to the ad once it reports ready. Each path hides the fragment's loading indicator: the
 * fragment leaving the resumed state, the ad becoming ready, or time running out. The first two
 * paths also cancel the countdown, so a later tick cannot show the ad a second time.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Waits up to 7 s for the My Works unlock ad, checking every interval: shows it as soon as it is
 * ready; at the end tells the user it failed. The loading indicator goes away either way.
 */
public final class LocalTaskUnlockTimer extends CountDownTimer {
    public final LocalTaskListFragment fragment;
    public final LocalTaskAdUnlockCallback callback;
    public final FragmentActivity activity;

    public LocalTaskUnlockTimer(LocalTaskListFragment fragment, LocalTaskAdUnlockCallback callback, FragmentActivity activity, long interval) {
        // The total length is fixed at 7000 ms and only the tick spacing comes from the caller.
        // With an interval of 1000 ms, that gives roughly seven checks before onFinish.
        super(7000L, interval);
        this.fragment = fragment;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // If the fragment is no longer resumed, the wait stops without showing anything.
        if (!fragment.isResumed()) {
            LocalTaskListFragment.setLoadingVisible(fragment, false);
            cancel();
        } else if (AdStateHelper.isReady("unlock")) {
            LocalTaskListFragment.setLoadingVisible(fragment, false);
            AdStateHelper.show(callback, "unlock", false);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        LocalTaskListFragment.setLoadingVisible(fragment, false);
        if (!fragment.isResumed()) {
            return;
        }
        // A last check at the end: an ad that became ready after the final tick is still shown.
        // Otherwise the miss is reported as an event with type "Ad is not ready".
        if (AdStateHelper.isReady("unlock")) {
            AdStateHelper.show(callback, "unlock", false);
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
            EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_onCreate");
        }
    }
}

package com.norsalix.art.activity.fragment;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Waits up to 7 seconds (polling every 0.7 s) for an "unlock" ad of the multi-platform path on the
 * daily badge page, shows it to callback as soon as one is ready, and hides the loading view; if
 * none arrives in time the user is told the unlock failed.
 */
public final class InterstitialAdWaitTimer extends CountDownTimer {
    public final DailyBadgeFragment fragment;
    public final FragmentActivity activity;
    public final AdRegistry.AdCallback2 callback;

    public InterstitialAdWaitTimer(DailyBadgeFragment fragment, FragmentActivity activity, AdRegistry.AdCallback2 callback) {
        super(7000L, 700L);
        this.fragment = fragment;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.isResumed() && AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)) {
            fragment.setLoading(false);
            AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys, callback);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
            cancel();
        }
    }

    @Override
    public void onFinish() {
        if (!fragment.isResumed()) {
            fragment.setLoading(false);
            return;
        }
        fragment.setLoading(false);
        if (AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)) {
            AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys, callback);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
    }
}

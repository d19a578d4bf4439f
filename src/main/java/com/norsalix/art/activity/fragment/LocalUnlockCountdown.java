package com.norsalix.art.activity.fragment;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.ad.AdManager;

/**
 * Waits up to 7 seconds for the unlock ad of a local task: shows it as soon as it is ready; when
 * time runs out the loading view goes away and the ad callback is told the ad did not come.
 */
public final class LocalUnlockCountdown extends CountDownTimer {
    public final LocalTaskListFragment fragment;
    public final FragmentActivity activity;
    public final RewardedAdCallback callback;

    public LocalUnlockCountdown(LocalTaskListFragment fragment, FragmentActivity activity, RewardedAdCallback callback, long interval) {
        super(7000L, interval);
        this.fragment = fragment;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)) {
            cancel();
            LocalTaskListFragment.setLoadingVisible(fragment, false);
            AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys, callback);
        }
    }

    @Override
    public void onFinish() {
        LocalTaskListFragment.setLoadingVisible(fragment, false);
        callback.onLoadFailed("timeout");
    }
}

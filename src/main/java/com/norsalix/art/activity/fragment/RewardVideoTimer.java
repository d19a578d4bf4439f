package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.ad.AdManager;

/**
 * A CountDownTimer that waits for the unlock reward video and shows it as soon as it is ready.
 */
public final class RewardVideoTimer extends CountDownTimer {
    /**
     * The fragment that is showing the countdown timer.
     */
    public final UgcListFragment fragment;

    /**
     * The activity that is showing the countdown timer.
     */
    public final Activity activity;

    /**
     * The rewarded ad callback object.
     */
    public final RewardedAdListener callback;

    /**
     * Constructor for RewardVideoTimer class.
     *
     * @param fragment The fragment that is showing the countdown timer.
     * @param activity The activity that is showing the countdown timer.
     * @param callback The rewarded ad callback object.
     * @param delay    interval of timer
     */
    public RewardVideoTimer(final UgcListFragment fragment, final FragmentActivity activity, final RewardedAdListener callback, long delay) {
        // The total wait is fixed at 7000 ms whatever is passed in, and delay is only the polling
        // interval; 700 ms gives about ten readiness checks before onFinish.
        super(7000L, delay);
        this.fragment = fragment;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFinish() {

        // After the fragment is paused the timer ends silently, with no ad, no failure message and
        // no loading indicator change.
        if (!fragment.isResumed())
            return;
        UgcListFragment.setLoadingAdVisible(fragment, false);
        if (AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)) {
            // show the reward video
            AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys, callback);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }

        // This runs after every path, so the timer is stopped even when the ad was shown.
        this.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // This first check only cancels the timer and shows nothing. The readiness check below
        // still runs on the same tick, but only while the fragment is resumed.
        if (fragment.getActivity() != null && fragment.isResumed()) {
            if (AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)) {
                this.cancel();
            }
        }

        if (fragment.getActivity() == null || !fragment.isResumed())
            return;

        // check whether the ad is ready
        if (AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)) {
            // show the reward video
            AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys, callback);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
            // The loading indicator is hidden only after the ad has been asked to show, so there
            // is no gap in which neither is visible.
            UgcListFragment.setLoadingAdVisible(fragment, false);

            // stop checking
            this.cancel();
        }
    }
}

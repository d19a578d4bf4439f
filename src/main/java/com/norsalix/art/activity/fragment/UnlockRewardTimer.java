/*
 * Waits for a rewarded ad to become ready while the fragment shows a loading state. Every tick
 * checks that the fragment is attached and resumed and that the ad is ready; it then shows the ad,
 * reports it, hides the loading state and stops the timer. At timeout, a resumed fragment either
 * shows the ad or shows a failure toast and reports an error.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.ad.AdManager;

public final class UnlockRewardTimer extends CountDownTimer {

    public final DailyModuleFragment fragment;
    public final Activity activity;
    public final SpecialCardAdCallback rewardListener;

    public UnlockRewardTimer(DailyModuleFragment fragment, FragmentActivity activity, SpecialCardAdCallback rewardListener) {
        // 7000 ms in 700 ms steps gives about ten readiness checks before onFinish.
        super(7000L, 700L);
        this.fragment = fragment;
        this.activity = activity;
        this.rewardListener = rewardListener;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (fragment.getActivity() != null && fragment.isResumed()) {
            if (AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)) {
                cancel();
            }
        }

        if (fragment.getActivity() != null && fragment.isResumed()
                && AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)) {
            AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys, rewardListener);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
            // Hiding the spinner and cancelling after the show keeps the ad from being
            // shown again on a later tick or in onFinish.
            fragment.setLoadingVisible(false);
            cancel();
        }
    }

    @Override
    public final void onFinish() {
        // If the fragment is not resumed at timeout, nothing is shown and the spinner is left
        // unchanged.
        if (!fragment.isResumed()) {
            return;
        }
        // Once the fragment is resumed at timeout, the loading state is hidden whether or not the
        // ad can be shown.
        fragment.setLoadingVisible(false);
        if (AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)) {
            AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys, rewardListener);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            // The failure toast and error event are the only outcome when no ad is ready in time.
            ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            EventTrackerHolder.Reporter.reportEvent(
                    BundleFactory.bundleOf("type", "Ad is not ready"),
                    "ErrorMessage_onCreate");
        }
        cancel();
    }
}

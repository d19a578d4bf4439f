/*
 * Polls for up to 7 seconds for the "unlock" ad to become ready for a ranking fragment. On each
 * tick, while the fragment is attached and resumed, a ready ad is shown with the given callback,
 * the loading view is hidden and the timer stops. If time runs out while the fragment is resumed,
 * it hides the loading view and then either shows the ad or toasts and reports a failure.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

public final class RankingUnlockTimer extends CountDownTimer {

    public final Activity activity;
    public final UnlockRewardedAdCallback unlockCallback;
    public final RankingFragment fragment;

    public RankingUnlockTimer(RankingFragment fragment, UnlockRewardedAdCallback unlockCallback, FragmentActivity activity, long delay) {
        // The total run is fixed at 7000 ms and delay is the tick interval; for example, 700 ms
        // gives about ten ticks.
        super(7000L, delay);
        this.fragment = fragment;
        this.unlockCallback = unlockCallback;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // If the fragment is not resumed at the end, nothing is shown or reported, and the loading
        // view keeps its state.
        if (!fragment.isResumed()) {
            return;
        }
        // Hidden before the readiness check, so the loading view goes away whether the ad shows or
        // the failure toast appears.
        fragment.setLoadingAdVisible(false);
        AdStateHelper ads = AdStateHelper.INSTANCE;
        if (AdStateHelper.isReady("unlock")) {
            ads.show(unlockCallback, "unlock", false);
        } else {
            ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            // The failure is also reported as an error event with type "Ad is not ready".
            EventTrackerHolder.Reporter
                    .reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
        this.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // This check only cancels the timer. The check below shows the ad on the same tick,
        // only while the fragment is resumed.
        if (fragment.getActivity() != null && fragment.isResumed()) {
            if (AdStateHelper.isReady("unlock")) {
                this.cancel();
            }
        }

        // check whether the ad is ready
        final AdStateHelper ads = AdStateHelper.INSTANCE;
        if (fragment.getActivity() != null && fragment.isResumed() && AdStateHelper.isReady("unlock")) {
            ads.show(unlockCallback, "unlock", false);
            fragment.setLoadingAdVisible(false);
            this.cancel();
        }
    }
}

/*
 * Polls every 700 ms, for up to seven seconds, for a ready "unlock" reward video while the module
 * fragment is attached and resumed. When one is ready, it is shown and logged and the loading view
 * is hidden. At finish, a resumed fragment either gets the video or a failure toast and an error
 * event.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UnlockAdLoader;
import com.paint.by.numbers.coloring.pages.christmas.R;

public final class UnlockRewardVideoTimer extends CountDownTimer {

    public final ModuleFragment fragment;
    public final Activity activity;

    public UnlockRewardVideoTimer(ModuleFragment rewardVideoFragment, FragmentActivity hostActivity) {
        super(7000L, 700L);
        fragment = rewardVideoFragment;
        activity = hostActivity;
    }

    @Override public final void onTick(long millisUntilFinished) {
        if (fragment.getActivity() != null && fragment.isResumed() && AdStateHelper.isReady("unlock")) {
            cancel();
        }
        // Cancelling above does not end this call, so the same conditions are checked again and a
        // ready video is still shown here, at most once since no later tick follows.
        if (fragment.getActivity() != null && fragment.isResumed() && AdStateHelper.isReady("unlock")) {
            UnlockAdLoader.show("unlock", false, 6);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
            fragment.setLoadingAdVisible(false);
            cancel();
        }
    }

    @Override public final void onFinish() {
        if (!fragment.isResumed()) {
            return;
        }
        fragment.setLoadingAdVisible(false);
        if (AdStateHelper.isReady("unlock")) {
            UnlockAdLoader.show("unlock", false, 6);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
        cancel();
    }
}

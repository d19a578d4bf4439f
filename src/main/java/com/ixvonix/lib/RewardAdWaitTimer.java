package com.ixvonix.lib;

import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.DailyBadgeFragment;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Waits up to 7 s (checks every 700 ms) for the "unlock" rewarded video of the daily badge list
 * and shows it once ready; at the deadline the loading overlay goes and a failure is told.
 */
public final class RewardAdWaitTimer extends CountDownTimer {
    public final DailyBadgeFragment fragment;
    public final FragmentActivity activity;

    public RewardAdWaitTimer(DailyBadgeFragment fragment, FragmentActivity activity) {
        super(7000, 700);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.getActivity() != null && fragment.isResumed() && AdStateHelper.isReady("unlock")) {
            fragment.setLoading(false);
            UnlockAdLoader.show("unlock", false, 6);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
            cancel();
        }
    }

    @Override
    public void onFinish() {
        if (!fragment.isResumed()) {
            return;
        }
        fragment.setLoading(false);
        if (AdStateHelper.isReady("unlock")) {
            UnlockAdLoader.show("unlock", false, 6);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
    }
}

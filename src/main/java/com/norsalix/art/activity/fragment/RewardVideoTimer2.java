/*
 * Waits on behalf of a DailyModuleFragment for the "unlock" rewarded ad, showing it from whichever
 * callback first finds it ready and hiding the fragment's loading indicator. A tick that finds the
 * ad ready while the fragment is resumed shows it and cancels the timer, which stops all further
 * callbacks, including onFinish. If time runs out, onFinish shows the ad if it has become ready;
 * otherwise it shows a failure toast and reports an error event.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UnlockAdLoader;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * 最多等待7秒，每700毫秒检查一次解锁激励视频是否就绪
 */
public final class RewardVideoTimer2 extends CountDownTimer {

    public final Activity activity;
    public final DailyModuleFragment fragment;

    public RewardVideoTimer2(DailyModuleFragment fragment, FragmentActivity activity) {
        // 7000 ms at 700 ms intervals gives about ten ticks before onFinish.
        super(7000, 700);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onFinish() { //Fragment关闭了，不弹出Toast
        // The loading indicator is hidden on both paths, and a fragment that is not resumed gets
        // no ad either.
        if (!fragment.isResumed()) {
            fragment.setLoadingVisible(false);
            return;
        }
        fragment.setLoadingVisible(false);
        if (AdStateHelper.isReady("unlock")) {
            UnlockAdLoader.show("unlock", false, 6);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With no activity the tick does nothing, and polling goes on.
        if (fragment.getActivity() == null) {
        } else if (fragment.isResumed()) {
            if (AdStateHelper.isReady("unlock")) {
                cancel();
            }
        }

        // A ready ad is shown from the tick while the fragment is resumed, and the timer is
        // cancelled, which also keeps onFinish from firing.
        if (fragment.getActivity() != null && fragment.isResumed() && AdStateHelper.isReady("unlock")) {
            UnlockAdLoader.show("unlock", false, 6);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
            fragment.setLoadingVisible(false);
            cancel();
        }
    }
}

/*
 * Polls for the "unlock" ad while a ModuleFragment shows its loading overlay, using a 7000 ms
 * countdown that ticks every 700 ms. On a tick where the fragment is resumed and the ad is ready,
 * the timer cancels itself, hides the overlay, shows the ad and reports it. When the countdown
 * ends, it hides the overlay and either shows an ad that became ready late or shows a failure
 * toast and an error event. If the fragment is not resumed at the end, nothing happens.
 */
package com.norsalix.art.activity.fragment;

import android.os.CountDownTimer;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UnlockAdLoader;
import com.paint.by.numbers.coloring.pages.christmas.R;

/** Waits up to 7 s for the unlock reward video; shows it once loaded, else tells the user. */
public class RewardLoadTimer extends CountDownTimer {
    public final ModuleFragment fragment;
    public final FragmentActivity activity;

    public RewardLoadTimer(ModuleFragment fragment, FragmentActivity activity) {
        // A 7000 ms total with a 700 ms interval gives about ten readiness checks before onFinish.
        super(7000L, 700L);
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Protected, so a subclass can wait for a different ad by overriding this together with
     * showAd.
     */
    protected boolean isReady() {
        return AdStateHelper.isReady("unlock");
    }

    protected void showAd() {
        UnlockAdLoader.show("unlock", false);
    }

    private void hideLoading() {
        // The overlay belongs to the fragment's view, so it is hidden only while that view exists.
        if (fragment.getView() != null) fragment.getLoadingAdView().setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.isResumed() && isReady()) {
            // cancel() stops the remaining ticks and also onFinish, so the ad cannot be shown a
            // second time from the end of the countdown.
            cancel();
            hideLoading();
            showAd();
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        }
    }

    @Override
    public void onFinish() {
        // When the fragment is not resumed, the overlay is left as it is and neither the ad nor
        // the toast is shown.
        if (!fragment.isResumed()) return;
        hideLoading();
        if (isReady()) {
            showAd();
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
    }
}

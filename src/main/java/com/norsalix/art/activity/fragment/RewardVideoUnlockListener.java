/*
 * Ad callback for one picture unlock in a ModuleFragment. onAdShown stops the fragment's wait
 * timer and overlay. onRewarded sets the shared RewardStateRef flag and records both the shown
 * enter ad for the task and the ad display for its unlock source. onAdClosed stops the wait again,
 * starts loading the next "unlock" ad, and opens the task only if the flag was set, so a reward
 * that arrives before the close decides whether the picture opens.
 */
package com.norsalix.art.activity.fragment;

import android.os.CountDownTimer;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.RewardStateRef;
import com.ixvonix.lib.UnlockAdLoader;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The explorer's unlock reward video: an earned reward marks the picture unlocked and opens it
 * when the ad closes; the next unlock ad starts loading on close.
 */
public class RewardVideoUnlockListener extends AdRegistry.AdCallback2 {
    public final ModuleFragment fragment;
    public final FragmentActivity activity;
    public final RewardStateRef state;
    public final PaintingTaskBrief task;
    public final ModuleFragment.ModuleItemClickListener itemListener;

    public RewardVideoUnlockListener(ModuleFragment fragment, FragmentActivity activity, RewardStateRef state,
                                     PaintingTaskBrief task, ModuleFragment.ModuleItemClickListener itemListener) {
        this.fragment = fragment;
        this.activity = activity;
        this.state = state;
        this.task = task;
        this.itemListener = itemListener;
    }

    /** Hides the waiting overlay and stops the wait timer of the fragment. */
    static void stopWaiting(ModuleFragment fragment) {
        // Cancelling the fragment's timer stops it from later showing another ad or a failure
        // toast once this ad is on screen.
        CountDownTimer timer = fragment.getCountDownTimer();
        if (timer != null) timer.cancel();
        if (fragment.getView() != null) fragment.getLoadingAdView().setVisibility(View.GONE);
    }

    /** Whether the unlock counts as an interstitial one (its shown-enter-ad record). */
    protected boolean isInterstitial() {
        // Returns false here. A subclass can override it, which changes both the enter-ad record
        // in onRewarded and the kind of ad loaded in onAdClosed.
        return false;
    }

    @Override
    public void onAdShown() {
        stopWaiting(fragment);
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Show");
    }

    @Override
    public void onRewarded(int amount, String type) {
        // This flag is the only link between the reward and the close. A close without a reward
        // leaves it false, and the picture then stays closed.
        state.rewarded = true;
        itemListener.saveTaskShownEnterAd(task.getId(), isInterstitial());
        AdDisplayRules.recordAdShown(itemListener.getAdUnlockSource(task));
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Finish");
    }

    @Override
    public void onAdClosed() {
        // Repeats the stop from onAdShown. Cancelling a timer that is already stopped and hiding a
        // view that is already gone change nothing, so running it twice does no harm.
        stopWaiting(fragment);
        // Loads the next unlock ad as soon as this one closes, so a later unlock is less likely to
        // wait.
        UnlockAdLoader.load(activity, "unlock", isInterstitial());
        if (state.rewarded) {
            fragment.openTask(task);
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Close_Rewarded");
        } else {
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Close_No_Rewarded");
        }
    }
}

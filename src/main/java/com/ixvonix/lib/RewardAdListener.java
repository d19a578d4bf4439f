package com.ixvonix.lib;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.norsalix.art.activity.fragment.UnlockDialogFragment;

/**
 * The rewarded video of an unlock dialog (preloaded "unlock" placement): a video watched to its
 * reward unlocks the item when it closes; one closed early leaves it locked.
 */
public class RewardAdListener extends AdRegistry.AdCallback2 {
    public final UnlockDialogFragment dialog;
    /** Set when the reward is earned; read when the video closes. */
    public final BooleanHolder rewarded;
    public final Activity activity;

    public RewardAdListener(UnlockDialogFragment dialog, BooleanHolder rewarded, Activity activity) {
        this.dialog = dialog;
        this.rewarded = rewarded;
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        dialog.showLoading(false);
    }

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        rewarded.value = true;
    }

    @Override
    public void onAdLoadFailed(@Nullable String message) {
        dialog.showLoading(false);
    }

    @Override
    public void onAdClosed() {
        dialog.showLoading(false);
        if (rewarded.value) {
            dialog.onUnlocked();
            AdDisplayRules.recordAdShown("unlock");
        }
        EventTrackerHolder.Reporter.reportEvent(
                BundleFactory.bundleOf("rewarded", String.valueOf(rewarded.value)), "UnlockDialog_RewardVideo_close");
    }
}

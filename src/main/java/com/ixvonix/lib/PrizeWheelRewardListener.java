package com.ixvonix.lib;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.norsalix.art.activity.fragment.LuckyBoxDialog;

/**
 * The rewarded video behind a paid prize-wheel play: once the video has rewarded the user and is
 * closed, the wheel spins. A video closed before its reward only hides the loading indicator.
 */
public class PrizeWheelRewardListener extends AdRegistry.AdCallback2 {
    public final LuckyBoxDialog dialog;
    /** Set when the reward is earned; read when the ad closes. */
    public final BooleanHolder rewarded;

    public PrizeWheelRewardListener(LuckyBoxDialog dialog, BooleanHolder rewarded) {
        this.dialog = dialog;
        this.rewarded = rewarded;
    }

    @Override
    public void onAdShown() {
        dialog.setState(false);
        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_PrizeWheel_show");
    }

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        rewarded.value = true;
    }

    @Override
    public void onAdLoadFailed(@Nullable String message) {
        dialog.setState(false);
    }

    @Override
    public void onAdClosed() {
        dialog.setState(false);
        if (rewarded.value && dialog.isAdded()) {
            dialog.startWheelSpin();
        }
        Bundle bundle = BundleFactory.bundleOf("rewarded", String.valueOf(rewarded.value));
        EventTrackerHolder.Reporter.reportEvent(bundle, "RewardVideo_PrizeWheel_close");
    }
}

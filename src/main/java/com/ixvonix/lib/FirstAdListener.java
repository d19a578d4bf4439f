package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/**
 * The rewarded video behind the play-time bonus's "double" button (preloaded "playing_time"
 * placement). A video watched to its reward pays the bonus twice once it is closed; a video
 * closed early pays nothing, and the user can still claim the plain bonus.
 */
public class FirstAdListener extends AdRegistry.AdCallback2 {
    public final PlayingTimeTaskFinishActivity activity;
    /** Set when the reward is earned; read when the video closes. */
    public boolean rewarded;

    public FirstAdListener(PlayingTimeTaskFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        PlayingTimeTaskFinishActivity.hideLoadingAd(activity);
    }

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        rewarded = true;
    }

    @Override
    public void onAdLoadFailed(@Nullable String message) {
        PlayingTimeTaskFinishActivity.hideLoadingAd(activity);
    }

    @Override
    public void onAdClosed() {
        PlayingTimeTaskFinishActivity.hideLoadingAd(activity);
        if (!rewarded || activity.rewardClaimed) {
            return;
        }
        activity.rewardClaimed = true;
        activity.showRewardNotify();
        activity.addDiamonds();
        activity.addDiamonds();
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "double"), "TimeSpend_CoinBonus_Rewarded");
    }
}

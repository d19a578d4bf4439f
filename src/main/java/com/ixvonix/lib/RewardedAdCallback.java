package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The "watch a video for more" ad of the level-finish screen: once loaded it is shown; a reward
 * credits three times the diamonds (or twice the hints) and closes the screen. Without a video
 * the user is told so.
 */
public class RewardedAdCallback extends AdRegistry.AdCallback2 {
    public final DiamondRewardFinishActivity activity;

    public RewardedAdCallback(DiamondRewardFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
        activity.adSpaceConfig.show(activity, this);
    }

    @Override
    public void onAdLoadFailed(String message) {
        hideLoading();
        ToastHelper.makeText(activity, R.string.load_ad_fail, ToastHelper.DEFAULT_DURATION).show();
    }

    @Override
    public void onRewarded(int amount, String type) {
        hideLoading();
        activity.adWatched = true;
        int multiplier = DiamondRewardFinishActivity.getRewardType() == DiamondRewardFinishActivity.REWARD_TYPE_DIAMOND ? 3 : 2;
        activity.finishWithReward(activity.rewardCount * multiplier);
    }

    @Override
    public void onAdClosed() {
        hideLoading();
    }

    private void hideLoading() {
        if (activity.loadingAd != null) {
            activity.loadingAd.setVisibility(View.GONE);
        }
    }
}

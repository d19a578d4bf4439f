package com.ixvonix.lib;

import com.norsalix.art.activity.CoinBonusActivity;

/** The double coin bonus's reward video: a reward earned doubles the bonus when the video closes. */
public final class CoinBonusRewardCallback extends AdRegistry.AdCallback2 {
    public final CoinBonusActivity activity;
    private boolean rewarded;

    public CoinBonusRewardCallback(CoinBonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewarded(int amount, String type) {
        rewarded = true;
    }

    @Override
    public void onAdClosed() {
        if (rewarded) {
            activity.updateState(true);
        } else {
            activity.loadingAdView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onAdLoadFailed(String message) {
        // A failed load while the loading timer waits is left to the timer, which reports it.
    }
}

package com.ixvonix.lib;

import com.norsalix.art.activity.CoinBonusActivity;

/** The double coin bonus through the fallback ad family: a reward doubles the bonus on close. */
public final class CoinBonusFallbackCallback extends AdRegistry.AdCallback2 {
    public final CoinBonusActivity activity;
    private boolean rewarded;

    public CoinBonusFallbackCallback(CoinBonusActivity activity) {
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
}

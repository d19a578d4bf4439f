package com.ixvonix.lib;

import android.os.CountDownTimer;

import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.ad.AdManager;

/**
 * Waits up to 7 seconds (checking every 700 ms) for the coin bonus's fallback ad; shows it as soon
 * as one is ready, or tells the screen none came.
 */
public final class AdLoadingTimer extends CountDownTimer {
    public final CoinBonusActivity activity;
    public final Object callback;

    public AdLoadingTimer(CoinBonusActivity activity, Object callback) {
        super(7000L, 700L);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdManager.isAdReady(activity, CoinBonusActivity.AD_ITEMS)) {
            cancel();
            activity.loadingAdView.setVisibility(android.view.View.GONE);
            AdManager.showAd(activity, "coin_bonus", CoinBonusActivity.AD_ITEMS, callback);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_CoinBonus_show");
        }
    }

    @Override
    public void onFinish() {
        activity.onAdUnavailable();
    }
}

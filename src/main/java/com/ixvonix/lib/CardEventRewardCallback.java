package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.CardEventInfo;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The rewarded video of the card event's "get more" button: once loaded it is shown; a reward
 * adds event props and refreshes the screen. Without a video the user is told so.
 */
public class CardEventRewardCallback extends AdRegistry.AdCallback2 {
    /** Props granted per watched video. */
    public static final int REWARD_ITEMS = 1;

    public final CardEventActivity activity;
    public final CardEventInfo eventInfo;

    public CardEventRewardCallback(CardEventActivity activity, CardEventInfo eventInfo) {
        this.activity = activity;
        this.eventInfo = eventInfo;
    }

    @Override
    public void onAdLoaded(Object ad) {
        activity.timerSecondary.show(activity, this);
    }

    @Override
    public void onAdLoadFailed(String message) {
        hideLoading();
        ToastHelper.makeText(activity, R.string.load_ad_fail, ToastHelper.DEFAULT_DURATION).show();
    }

    @Override
    public void onRewarded(int amount, String type) {
        hideLoading();
        for (int i = 0; i < REWARD_ITEMS; i++) {
            eventInfo.addItem();
        }
        activity.refreshUi();
    }

    @Override
    public void onAdClosed() {
        hideLoading();
    }

    private void hideLoading() {
        if (activity.loadingView != null) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}

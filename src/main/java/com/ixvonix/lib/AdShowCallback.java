package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

/**
 * Callback of a rewarded ad shown from the discover tab: hides the loading view once the ad
 * answers, and runs the action when the reward was earned and the ad closed.
 */
public final class AdShowCallback extends AdRegistry.AdCallback2 {
    public final AdSpaceConfig adSpace;
    public final Activity activity;
    public final BooleanHolder loadingPending;
    public final View loadingView;
    public final Function0 onRewarded;
    public boolean rewarded;

    public AdShowCallback(AdSpaceConfig adSpace, Activity activity, BooleanHolder loadingPending, View loadingView, Function0 onRewarded) {
        this.adSpace = adSpace;
        this.activity = activity;
        this.loadingPending = loadingPending;
        this.loadingView = loadingView;
        this.onRewarded = onRewarded;
    }

    private void hideLoading() {
        loadingPending.value = false;
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAdShown() {
        hideLoading();
    }

    @Override
    public void onAdLoadFailed(String message) {
        hideLoading();
        ToastHelper.Companion.makeText(activity, "No ad is available now, please try again later", 0).show();
    }

    @Override
    public void onRewarded(int amount, String type) {
        rewarded = true;
    }

    @Override
    public void onAdClosed() {
        hideLoading();
        if (rewarded) onRewarded.invoke();
        adSpace.load(activity, null);
    }
}

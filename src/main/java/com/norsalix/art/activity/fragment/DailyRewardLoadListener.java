package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The "double reward" video of the daily reward popup: once loaded it is shown; a reward tells the
 * popup's listener the doubled claim happened and closes the popup. Without a video the loading
 * view goes and the user is told.
 */
public class DailyRewardLoadListener extends AdRegistry.AdCallback2 {
    public final DailyRewardDialog dialog;
    public final FragmentActivity activity;

    public DailyRewardLoadListener(DailyRewardDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
        dialog.imageLoader.show(activity, this);
    }

    @Override
    public void onAdLoadFailed(String message) {
        hideLoading();
        ToastHelper.makeText(activity, R.string.load_ad_fail, ToastHelper.DEFAULT_DURATION).show();
    }

    @Override
    public void onRewarded(int amount, String type) {
        hideLoading();
        if (dialog.listener != null) {
            dialog.listener.onStateChanged(true);
        }
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onAdClosed() {
        hideLoading();
    }

    private void hideLoading() {
        if (dialog.loadingView != null) {
            dialog.loadingView.setVisibility(View.GONE);
        }
    }
}

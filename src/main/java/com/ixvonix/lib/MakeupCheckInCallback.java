package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.view.EasterCheckInDayView;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * A missed Easter day is checked in after an ad: once the ad has loaded it is shown, and when it
 * closes the day is checked in (as a makeup). Without an ad the day stays open.
 */
public final class MakeupCheckInCallback extends AdRegistry.AdCallback2 {
    public final EasterFragment fragment;
    public final FragmentActivity activity;
    public final EasterCheckInDayView dayView;

    public MakeupCheckInCallback(EasterFragment fragment, FragmentActivity activity, EasterCheckInDayView dayView) {
        this.fragment = fragment;
        this.activity = activity;
        this.dayView = dayView;
    }

    private void hideLoading() {
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Object ad) {
        hideLoading();
        fragment.loadController.show(activity, new AdRegistry.AdCallback2() {
            @Override
            public void onAdClosed() {
                EasterFragment.handleCheckIn(fragment, dayView, false);
            }

            @Override
            public void onAdLoadFailed(String message) {
                ToastHelper.Companion.makeText(activity, activity.getString(R.string.load_ad_fail), 0).show();
            }
        });
    }

    @Override
    public void onAdLoadFailed(String message) {
        hideLoading();
        ToastHelper.Companion.makeText(activity, activity.getString(R.string.load_ad_fail), 0).show();
    }
}

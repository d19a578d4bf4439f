package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The "double" video of an activity reward popup: a watched video confirms the (doubled) claim
 * through the popup's listener and closes it; without a video the user is told.
 */
public class ActivityDialogRewardCallback extends AdRegistry.AdCallback2 {
    public final BaseActivityDialog dialog;
    public final FragmentActivity activity;

    public ActivityDialogRewardCallback(BaseActivityDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onRewarded(int amount, String type) {
        hideLoading();
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onAdLoadFailed(String message) {
        hideLoading();
        ToastHelper.makeText(activity, R.string.load_ad_fail, ToastHelper.DEFAULT_DURATION).show();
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

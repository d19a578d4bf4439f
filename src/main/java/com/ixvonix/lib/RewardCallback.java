package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The video before a princess-event picture opens: the picture opens once the video closes or
 * when no video can be shown (the user is told).
 */
public class RewardCallback extends AdRegistry.AdCallback2 {
    public final PrincessEventFragment fragment;
    public final FragmentActivity activity;
    public final PaintingTaskBrief taskBrief;

    public RewardCallback(PrincessEventFragment fragment, FragmentActivity activity, PaintingTaskBrief taskBrief) {
        this.fragment = fragment;
        this.activity = activity;
        this.taskBrief = taskBrief;
    }

    @Override
    public void onAdClosed() {
        hideLoading();
        fragment.startTaskPainting(taskBrief);
    }

    @Override
    public void onAdLoadFailed(String message) {
        hideLoading();
        ToastHelper.makeText(activity, R.string.load_ad_fail, ToastHelper.DEFAULT_DURATION).show();
        fragment.startTaskPainting(taskBrief);
    }

    private void hideLoading() {
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}

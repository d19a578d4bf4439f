/*
 * Drives the ad shown before a constellation picture opens. When the ad space loads an ad, it
 * shows the ad with this same callback, and a shown ad is recorded for the display rules. Both
 * closing the ad and failing to load one lead to finish, which hides the loading view and opens
 * the picture.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The ad before a constellation picture: shown once loaded; the picture opens when it closes, or
 * at once when no ad loads.
 */
public final class TaskAdCallback extends AdRegistry.AdCallback2 {
    public final ConstellationsFragment fragment;
    public final FragmentActivity activity;
    public final PaintingTaskBrief brief;
    /**
     * Guards finish so the picture opens at most once, even if both the close and the failure
     * callbacks fire.
     */
    private boolean done;

    public TaskAdCallback(ConstellationsFragment fragment, FragmentActivity activity, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.activity = activity;
        this.brief = brief;
    }

    private void finish() {
        if (done) return;
        done = true;
        // The loading view is touched only while the fragment still has its view.
        if (fragment.getView() != null) fragment.getLoadingView().setVisibility(View.GONE);
        fragment.startPaintingTask(brief);
    }

    @Override
    public void onAdLoaded(Object ad) {
        fragment.getAdSpace().show(activity, this);
    }

    @Override
    public void onAdShown() {
        AdDisplayRules.recordAdShown("ad_special_card");
    }

    @Override
    public void onAdClosed() {
        finish();
    }

    @Override
    public void onAdLoadFailed(String message) {
        finish();
    }
}

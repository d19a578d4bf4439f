package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The unlock ad of a locked card-event picture: once loaded it is shown; a reward unlocks the
 * picture in the event and opens it. Without an ad the loading view goes and the user is told.
 */
public class PurchaseResultListener extends AdRegistry.AdCallback2 {
    public final CardEventActivity activity;
    public final PaintingTaskBrief taskBrief;

    public PurchaseResultListener(CardEventActivity activity, PaintingTaskBrief taskBrief) {
        this.activity = activity;
        this.taskBrief = taskBrief;
    }

    @Override
    public void onAdLoaded(Object ad) {
        activity.timerPrimary.show(activity, this);
    }

    @Override
    public void onAdLoadFailed(String message) {
        hideLoading();
        ToastHelper.makeText(activity, R.string.load_ad_fail, ToastHelper.DEFAULT_DURATION).show();
    }

    @Override
    public void onRewarded(int amount, String type) {
        hideLoading();
        CardEventInfo info = activity.cardEventInfo;
        if (info != null) {
            CardEventInfo.CardEventSaveInfo saved = info.getCardEventSaveInfo();
            if (!saved.getUnlockedTaskIdList().contains(taskBrief.getId())) {
                saved.getUnlockedTaskIdList().add(taskBrief.getId());
                saved.save();
            }
        }
        activity.startTask(taskBrief);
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

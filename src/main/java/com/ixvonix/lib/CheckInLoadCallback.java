package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.CheckInActivity;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Rewarded video of the check-in screen: once the ad space has loaded, the video is shown, and a
 * watched video grants hintCount hints with the reward banner. The loading overlay is hidden when
 * the load fails or the video closes.
 */
public final class CheckInLoadCallback extends AdRegistry.AdCallback2 {
    public final CheckInActivity activity;
    public final int hintCount;
    private boolean showing;

    public CheckInLoadCallback(CheckInActivity activity, int hintCount) {
        this.activity = activity;
        this.hintCount = hintCount;
    }

    @Override
    public void onAdLoaded(Object ad) {
        if (showing || activity.isFinishing()) return;
        showing = true;
        activity.helper.show(activity, this);
    }

    @Override
    public void onAdLoadFailed(String message) {
        hideLoading();
        ToastHelper.makeText(activity, R.string.toast_message_video_not_ready, 1).show();
    }

    @Override
    public void onRewarded(int amount, String type) {
        TicketViewModel hintViewModel = activity.hintViewModel;
        if (hintViewModel != null && hintCount > 0) {
            hintViewModel.addTickets(hintCount);
            CheckInActivity.showRewardNotify(activity, hintCount);
        }
    }

    @Override
    public void onAdClosed() {
        hideLoading();
    }

    private void hideLoading() {
        View loadingView = activity.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}

/*
 * Ad callback for the reward video dialog. It remembers whether the reward fired; when the ad
 * closes it dismisses the dialog and notifies its RewardListener only in that case, then hides the
 * dialog's progress bar.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.AdRegistry;

import org.jetbrains.annotations.Nullable;

public final class DismissOnCloseCallback extends AdRegistry.AdCallback2 {

    public final RewardVideoDialog dialog;
    /**
     * Set by onRewarded and never cleared here, so each instance serves a single showing.
     */
    public boolean rewarded;

    public DismissOnCloseCallback(RewardVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRewarded(int amount, @Nullable
                               String type) {
        rewarded = true;
    }

    @Override
    public void onAdClosed() {
        // Dismissal comes before onReward. dismissAllowingStateLoss does not fail when the host's
        // state has already been saved.
        if (rewarded) {
            this.dialog.dismissAllowingStateLoss();
            RewardVideoDialog.RewardListener listener = this.dialog.listener;
            if (listener != null) {
                listener.onReward();
            }
        }
        // The progress bar is hidden whether or not a reward fired, so an unrewarded close still
        // ends the loading state.
        View loadingView = this.dialog.progressBar;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
    }
}

/*
 * Load callback for the reward video dialog's ad. A failed load shows a toast and hides the
 * dialog's progress bar. A successful load shows the ad at once through the dialog's adLoader,
 * passing a fresh DismissOnCloseCallback that handles the reward and the close.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.Nullable;

public final class RewardAdCallback2 extends AdRegistry.AdCallback2 {

    public final RewardVideoDialog dialog;
    public final FragmentActivity activity;

    public RewardAdCallback2(RewardVideoDialog dialog, FragmentActivity fragmentActivity) {
        this.dialog = dialog;
        this.activity = fragmentActivity;
    }

    @Override
    public void onAdLoadFailed(@Nullable String adError) {
        ToastHelper.Companion.makeText(this.activity, R.string.toast_message_reward_fail, 0).show();
        View loadingView = this.dialog.progressBar;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
    }

    @Override
    public void onAdLoaded(@Nullable Object adInfo) {
        // A new DismissOnCloseCallback for each show means its rewarded flag starts false every
        // time.
        this.dialog.adLoader.show(this.activity, new DismissOnCloseCallback(this.dialog));
    }
}

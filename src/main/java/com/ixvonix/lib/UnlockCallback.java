package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.PrincessEventUnlockDialogFragment;

import org.jetbrains.annotations.Nullable;

/**
 * Handles loading of the unlock reward ad: on success it shows the ad, on failure it toasts and
 * clears loading.
 */
public final class UnlockCallback extends AdRegistry.AdCallback2 {
    public final PrincessEventUnlockDialogFragment fragment;
    public final FragmentActivity activity;

    public UnlockCallback(PrincessEventUnlockDialogFragment unlockFragment, FragmentActivity fragmentActivity) {
        this.fragment = unlockFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onAdLoaded(@Nullable Object obj) {
        PrincessEventUnlockDialogFragment unlockFragment = this.fragment;
        // The follow-up callback tracks whether a reward was earned before the ad closes.
        unlockFragment.rewardAd.show(this.activity, new AdLoadedCallback(unlockFragment, this.activity));
        EventTrackerHolder.EventTrackerHolder.Reporter.reportRewardedShow("unlock");
    }

    @Override
    public final void onAdLoadFailed(@Nullable String errMsg) {
        // On failure the loading state is cleared so the dialog can be used again.
        ToastHelper.Companion.makeText(this.activity, R.string.toast_message_unlock_fail, 0).show();
        PrincessEventUnlockDialogFragment.hideLoading(this.fragment);
    }
}

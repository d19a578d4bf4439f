/*
 * Ad callback for unlocking a painting task. onRewarded sets the shared claimState, updates the
 * task's stored ad flag and records the ad for its unlock source. onAdClosed hides the host's
 * loading state, reports an "unlock" event and opens the task only if a reward came first.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdEventHelper;
import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.BooleanHolder;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class RewardClaimCallback extends AdRegistry.AdCallback2 {

    public final ModuleFragment host;
    public final Activity activity;
    public final BooleanHolder claimState;
    public final PaintingTaskBrief brief;
    public final ModuleItemClickListener callback;

    public RewardClaimCallback(
            final ModuleFragment host,
            final FragmentActivity activity,
            final BooleanHolder claimState,
            final PaintingTaskBrief brief,
            final ModuleItemClickListener callback
    ) {
        super();
        this.host = host;
        this.activity = activity;
        this.claimState = claimState;
        this.brief = brief;
        this.callback = callback;
    }

    @Override
    public void onRewarded(final int networkId, @Nullable final String type) {
        // claimState is shared with the caller, and setting it here is what lets onAdClosed open
        // the task.
        claimState.value = true;
        callback.saveTaskShownEnterAd(brief.getId(), false);
        AdDisplayRules.INSTANCE.recordAdShown(
                ModuleItemClickListener.getAdUnlockSource(brief)
        );
    }

    @Override
    public void onAdClosed() {
        ModuleFragment.setLoadingAdVisible(host, false);
        AdEventHelper.onAdEvent(activity, "unlock", false, 12);
        // Closing without a reward leaves claimState as it was, so the task opens only if it was
        // already true.
        if (claimState.value) {
            host.openTask(brief);
        }
    }
}

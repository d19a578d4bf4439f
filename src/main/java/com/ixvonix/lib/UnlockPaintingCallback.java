/*
 * Unlocks a swim event painting through a rewarded ad: the reward sets a pending flag and records
 * the ad for the task, and closing the ad then records an "unlock" showing and opens the painting.
 * Closing without a reward opens nothing.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class UnlockPaintingCallback extends AdRegistry.AdCallback2 {
    public final SwimEventFragment fragment;
    public final PaintingTaskBrief brief;
    /**
     * Set only by onRewarded and read in onAdClosed, so the reward must arrive before the close.
     */
    public boolean unlockPending;

    public UnlockPaintingCallback(SwimEventFragment dialogFragment, PaintingTaskBrief paintingTaskBrief) {
        this.fragment = dialogFragment;
        this.brief = paintingTaskBrief;
    }

    @Override
    public void onAdClosed() {
        if (unlockPending) {
            AdDisplayRules.recordAdShown("unlock");
            SwimEventFragment dialogFragment = fragment;
            PaintingTaskBrief paintingTaskBrief = brief;
            String tag = SwimEventFragment.TAG;
            dialogFragment.openPaintingTask(paintingTaskBrief);
        }

    }

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        // amount and type are ignored; any reward counts.
        unlockPending = true;
        SwimEventFragment.recordEnterAdShown(fragment, brief.getId());
    }
}

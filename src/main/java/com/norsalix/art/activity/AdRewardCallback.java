package com.norsalix.art.activity;

import com.ixvonix.lib.AdRegistry;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

/**
 * The new-card ad of a recommended picture (RecommendTaskListener.tryShowNewCardAd): when the ad
 * closes after its reward, the picture opens at its list position with the screen's source.
 */
public final class AdRewardCallback extends AdRegistry.AdCallback2 {
    public final TaskFinishedWithRecommendListActivity activity;
    public final PaintingTaskBrief brief;
    public final String trackingSource;
    public final int position;
    /** Set by onRewarded; closing the ad early leaves it false and opens nothing. */
    public boolean rewarded;

    public AdRewardCallback(TaskFinishedWithRecommendListActivity activity, PaintingTaskBrief brief, String trackingSource, int position) {
        this.activity = activity;
        this.brief = brief;
        this.trackingSource = trackingSource;
        this.position = position;
    }

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        rewarded = true;
    }

    @Override
    public void onAdClosed() {
        activity.setLoadingAdVisible(false);
        if (rewarded) {
            activity.openRecommendTask(position, brief, trackingSource);
        }
    }

    @Override
    public void onAdLoadFailed(@Nullable String message) {
        activity.setLoadingAdVisible(false);
    }
}

package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleEventColorNextActivity;

/**
 * The next picture's enter ad (a reward video shown at once): a reward earned (kept in rewarded,
 * shared with the caller) marks the ad shown; the picture opens when the video closes either way,
 * as an ad never blocks the picture.
 */
public final class SpecialCardRewardCallback extends AdRegistry.AdCallback2 {
    public final ModuleEventColorNextActivity activity;
    public final BooleanHolder rewarded;
    public final String taskId;

    public SpecialCardRewardCallback(ModuleEventColorNextActivity activity, BooleanHolder rewarded, String taskId) {
        this.activity = activity;
        this.rewarded = rewarded;
        this.taskId = taskId;
    }

    @Override
    public void onRewarded(int amount, String type) {
        rewarded.value = true;
        activity.markEnterAdShown(taskId);
        AdDisplayRules.recordAdShown(ModuleEventColorNextActivity.getAdKey());
    }

    @Override
    public void onAdClosed() {
        activity.startTask(taskId);
    }

    @Override
    public void onAdLoadFailed(String message) {
        activity.startTask(taskId);
    }
}

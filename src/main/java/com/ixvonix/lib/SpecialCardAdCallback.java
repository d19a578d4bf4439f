package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleEventColorNextActivity;

/**
 * The next picture's enter ad through the AdManager family: a reward marks the ad shown, and the
 * picture opens when the ad closes.
 */
public final class SpecialCardAdCallback extends AdRegistry.AdCallback2 {
    public final ModuleEventColorNextActivity activity;
    public final String taskId;

    public SpecialCardAdCallback(ModuleEventColorNextActivity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onRewarded(int amount, String type) {
        activity.markEnterAdShown(taskId);
        AdDisplayRules.recordAdShown(ModuleEventColorNextActivity.getAdKey());
    }

    @Override
    public void onAdClosed() {
        activity.startTask(taskId);
    }
}

package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleEventColorNextActivity;

/**
 * The next picture's enter ad when it must load first: once loaded it is shown; a reward marks the
 * ad shown; the picture opens when the video closes or when no video comes.
 */
public final class SpecialCardShownCallback extends AdRegistry.AdCallback2 {
    public final ModuleEventColorNextActivity activity;
    public final String taskId;
    private boolean opened;

    public SpecialCardShownCallback(ModuleEventColorNextActivity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onAdLoaded(Object ad) {
        UnlockAdLoader.show("unlock", false, 6);
        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
    }

    @Override
    public void onRewarded(int amount, String type) {
        activity.markEnterAdShown(taskId);
        AdDisplayRules.recordAdShown(ModuleEventColorNextActivity.getAdKey());
    }

    @Override
    public void onAdClosed() {
        open();
    }

    @Override
    public void onAdLoadFailed(String message) {
        open();
    }

    private void open() {
        if (!opened) {
            opened = true;
            activity.startTask(taskId);
        }
    }
}

package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The "watch an ad to unlock" dialog of a daily picture: a rewarded ad (or the user's own purchase
 * of ad removal) opens the picture, which the caller has already saved as unlocked.
 */
public final class WatchAdUnlockListener implements RewardLoadingDialog.Listener {
    private final FragmentActivity activity;
    private final DailyModuleFragment fragment;
    private final PaintingTaskBrief task;
    private final FragmentManager fragmentManager;

    public WatchAdUnlockListener(FragmentActivity activity, DailyModuleFragment fragment, PaintingTaskBrief task, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragment = fragment;
        this.task = task;
        this.fragmentManager = fragmentManager;
    }

    private void open() {
        if (activity.isFinishing() || fragment.getActivity() == null) return;
        DailyModuleFragment.openTask(fragment, task);
    }

    @Override
    public void onRewardResult(boolean success) {
        if (success) open();
    }

    @Override
    public void onAnimationFinished() {
    }

    @Override
    public void onRewardPrepared() {
    }

    @Override
    public void onRewardCancelled() {
    }

    @Override
    public void onRemoveAdPurchased() {
        open();
    }

    @Override
    public boolean isAdAvailable(boolean canUseDiamond) {
        return DailyModuleFragment.hasRewardAd(fragment);
    }

    @Override
    public void onAdStateChanged(boolean canShow) {
    }

    @Override
    public boolean canUseDiamond() {
        return false;
    }
}

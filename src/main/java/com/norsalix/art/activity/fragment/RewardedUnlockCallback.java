package com.norsalix.art.activity.fragment;

import androidx.annotation.Nullable;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.RewardedAdLoader;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The story list's rewarded ad for one locked picture: an earned reward unlocks the picture (kept by
 * UnlockTaskRepository, and in the list's copy at once), and closing the ad after the reward taps
 * the picture again through the list's listener, which now opens it.
 */
public final class RewardedUnlockCallback extends RewardedAdLoader.Callback {
    public final StoryEventListFragment fragment;
    public final PaintingListAdapter.ItemClickListener listener;
    public final PaintingTaskBrief task;
    /** Set once the reward is earned; the picture opens only then. */
    public boolean rewarded;

    public RewardedUnlockCallback(StoryEventListFragment fragment, PaintingListAdapter.ItemClickListener listener, PaintingTaskBrief task) {
        this.fragment = fragment;
        this.listener = listener;
        this.task = task;
    }

    @Override
    public void onAdShown() {
        EventTrackerHolder.Reporter.reportRewardedShow("story_pic");
    }

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        rewarded = true;
        unlock(fragment, task);
        AdDisplayRules.recordAdShown("unlock");
    }

    /**
     * Unlocks task for the story list: stored through the list's UnlockTaskViewModel ("ad") and
     * added to the list's unlocked tasks at once, so the next tap opens it.
     */
    public static void unlock(StoryEventListFragment fragment, PaintingTaskBrief task) {
        fragment.unlockedTasks.add(new UnlockTaskInfo(task.getId(), "ad", System.currentTimeMillis()));
        if (fragment.taskViewModel != null) {
            fragment.taskViewModel.unlockTask(task.getId(), "ad");
        }
    }

    @Override
    public void onAdClosed() {
        if (rewarded) {
            listener.onTaskClick(0, task);
        }
    }
}

/*
 * Listens to one rewarded unlock ad for a My Works picture. A finished video marks the task
 * unlocked through the click listener and sets a flag. When the ad closes, the flag decides
 * between opening the task and showing a failure toast, so onRewarded must run before onAdClosed
 * for the task to open.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The unlock ad of a My Works task shown through the ad state helper: a finished video records
 * the unlock, and the task opens once the ad closes.
 */
public final class LocalTaskAdUnlockCallback extends AdRegistry.AdCallback2 {
    public final TaskClickListener listener;
    public final PaintingTaskBrief task;
    public final LocalTaskListFragment fragment;
    public final FragmentActivity activity;
    /**
     * Set only by onRewarded and read in onAdClosed, so closing the ad without finishing the video
     * never opens the task.
     */
    public boolean rewarded;

    public LocalTaskAdUnlockCallback(TaskClickListener listener, PaintingTaskBrief task, LocalTaskListFragment fragment, FragmentActivity activity) {
        this.listener = listener;
        this.task = task;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onRewarded(int amount, String type) {
        rewarded = true;
        listener.updateTaskState(task.getId(), false);
    }

    @Override
    public void onAdLoadFailed(String message) {
        LocalTaskListFragment.setLoadingVisible(fragment, false);
    }

    @Override
    public void onAdClosed() {
        // The loading indicator is hidden on close whether or not a reward came.
        LocalTaskListFragment.setLoadingVisible(fragment, false);
        if (rewarded) {
            AdDisplayRules.recordAdShown(listener.getAnalyticsKey(task));
            LocalTaskListFragment.openTask(fragment, task);
        } else if (!activity.isFinishing()) {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
        }
    }
}

/*
 * Handles rewarded-ad callbacks for unlocking one local painting task. The reward unlocks the task
 * through the listener and sets a flag. The later dismissal hides the loading view and opens the
 * task only if that flag was set.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdCallbackBase;
import com.ixvonix.lib.AdDisplayRules;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class LocalTaskUnlockCallbacks extends AdCallbackBase.Adapter {
    public LocalTaskUnlockCallbacks(LocalTaskListFragment fragment, TaskClickListener listener, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.listener = listener;
        this.brief = brief;
    }

    @Override
    public final void onAdRewarded(int amount, @Nullable String type) {
        rewarded = true;
        listener.updateTaskState(brief.getId(), false);
    }

    @Override
    public final void onAdDismissed() {
        LocalTaskListFragment.setLoadingVisible(fragment, false);
        // A dismissal without a reward leaves the task closed and records no ad showing.
        if (rewarded) {
            AdDisplayRules.recordAdShown(listener.getAnalyticsKey(brief));
            LocalTaskListFragment.openTask(fragment, brief);
        }
    }

    public final LocalTaskListFragment fragment;
    public final TaskClickListener listener;
    public final PaintingTaskBrief brief;
    public boolean rewarded;
}

/*
 * Each new set of processing ids is written into the target screen's own id collection, which is
 * picked by the target's runtime type, so the screen's click handlers see the current set.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;

import java.util.Collection;
import java.util.Set;

/** Copies the ids of the tasks in processing (UserStateViewModel) into a screen; its clicks skip them. */
public final class UserStateObserver implements Observer<Set<String>> {
    public final Object target;
    public final int action;

    public UserStateObserver(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Set<String> ids) {
        // The screen's existing collection is refilled in place and never replaced, so any
        // reference the screen holds stays current.
        Collection<String> set;
        if (target instanceof ThemeDetailActivity) {
            set = ((ThemeDetailActivity) target).processingTaskIds;
        } else if (target instanceof com.norsalix.art.activity.DailyDetailActivity) {
            set = ((com.norsalix.art.activity.DailyDetailActivity) target).processingTaskIds;
        } else if (target instanceof PaintingTaskListFragment) {
            set = ((PaintingTaskListFragment) target).getProcessingTaskIds();
        } else if (target instanceof com.norsalix.art.activity.fragment.StoryEventListFragment) {
            set = ((com.norsalix.art.activity.fragment.StoryEventListFragment) target).pendingTaskIds;
        } else if (target instanceof com.norsalix.art.activity.fragment.VotingFragment) {
            set = ((com.norsalix.art.activity.fragment.VotingFragment) target).getShownTaskIds();
        } else {
            // Targets of any other type are left untouched.
            return;
        }
        // Clear, then add: a null emission leaves the collection empty, and {a, b} followed by {b,
        // c} leaves exactly {b, c}.
        set.clear();
        if (ids != null) set.addAll(ids);
    }
}

/*
 * Copies each new list of unlock records into one of two screens, picked by the target's runtime
 * type: the story list gets a field set, the constellations screen gets a setter call.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.activity.fragment.StoryEventListFragment;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.List;

/** Keeps a screen's copy of the unlocked tasks (UnlockTaskViewModel) up to date; its clicks read it. */
public final class UnlockTaskObserver<T extends List<UnlockTaskInfo>> implements Observer<T> {
    public final Object target;
    public final int action;

    /**
     * The story list's constructor, which passes action 0.
     */
    public UnlockTaskObserver(StoryEventListFragment fragment) {
        this(fragment, 0);
    }

    public UnlockTaskObserver(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onChanged(T value) {
        // A null emission becomes an empty list, and the screen always gets its own copy. A target
        // of any other type is ignored.
        List<UnlockTaskInfo> list = value != null ? new ArrayList<>(value) : new ArrayList<>();
        if (target instanceof StoryEventListFragment) {
            ((StoryEventListFragment) target).unlockedTasks = list;
        } else if (target instanceof ConstellationsFragment) {
            ((ConstellationsFragment) target).setUnlockTasks(list);
        }
    }
}

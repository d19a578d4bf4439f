package com.norsalix.art.activity;

import android.content.Context;

import com.ixvonix.lib.PaintingTaskStore;

import java.util.LinkedHashSet;
import java.util.Set;

/** The pictures a screen unlocked while it was open; each one is saved as unlocked. */
public final class TaskUnlockRecorder {
    public final Set<String> unlockedIds = new LinkedHashSet<>();

    public void record(Context context, String taskId) {
        if (unlockedIds.add(taskId)) PaintingTaskStore.saveUnlockedTask(context, taskId);
    }

    public boolean isUnlocked(String taskId) {
        return unlockedIds.contains(taskId);
    }
}

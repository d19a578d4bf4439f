package com.ixvonix.lib;

import android.os.MessageQueue;

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;

/**
 * Opens a banner's task once the main thread is idle: builds the theme intents for the task in its
 * module (retrying on later idles while the module list or the module is not loaded) and opens the direct one.
 */
public final class TaskOpenIdleHandler implements MessageQueue.IdleHandler {
    public final PaintingTaskListContainerFragment fragment;
    public final String taskId;
    public final String moduleKey;

    public TaskOpenIdleHandler(PaintingTaskListContainerFragment fragment, String taskId, String moduleKey) {
        this.fragment = fragment;
        this.taskId = taskId;
        this.moduleKey = moduleKey;
    }

    @Override
    public boolean queueIdle() {
        if (!fragment.isAdded()) return false;
        if (fragment.prepareThemeIntent(taskId, moduleKey)) {
            return true; // not ready yet: stay for the next idle
        }
        // A module not among the loaded ones is loaded first: TaskBriefIntentFunction prepares
        // the Direct intent once the theme is found in it.
        if (!fragment.hasThemeIntent(taskId, moduleKey)) {
            return true;
        }
        fragment.openTheme(taskId, moduleKey);
        return false;
    }
}

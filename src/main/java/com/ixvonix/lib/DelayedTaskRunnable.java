/*
 * Runnable posted from PaintingTaskActivity that calls finishTask with the stored task and id when
 * it runs.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTask;

/** Finishes a completed painting a little later (kind 10: open the finish screen). */
public final class DelayedTaskRunnable implements Runnable {
    private final PaintingTaskActivity activity;
    private final String taskId;
    private final int kind;
    private final PaintingTask task;

    public DelayedTaskRunnable(PaintingTaskActivity activity, String taskId, int kind, PaintingTask task) {
        this.activity = activity;
        this.taskId = taskId;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        // Only kind 10 acts and other kinds do nothing; a finishing activity is skipped, so
        // finishTask never runs on a closing screen.
        if (kind == 10 && !activity.isFinishing()) {
            activity.finishTask(task, taskId);
        }
    }
}

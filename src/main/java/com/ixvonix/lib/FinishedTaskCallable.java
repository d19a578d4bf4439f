package com.ixvonix.lib;

import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.concurrent.Callable;

/** Marks a finished task done in the list of briefs (the lists then show it as finished). */
public final class FinishedTaskCallable implements Callable<Boolean> {
    private final String taskId;

    public FinishedTaskCallable(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public Boolean call() {
        PaintingTaskBrief brief = PaintingTaskStore.findTaskBrief(taskId);
        if (brief == null) return false;
        brief.setExecuteStatus(ExecuteStatus.Done);
        return true;
    }
}

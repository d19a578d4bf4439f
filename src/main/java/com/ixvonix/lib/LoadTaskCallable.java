/*
 * When called, looks up one task's brief by id in PaintingTaskStore. A missing task becomes a
 * NoSuchElementException, so whoever runs this as a blocking source gets an error instead of a
 * null brief.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

/** Loads the brief of the previewed user-made picture (blocking; runs on the IO scheduler). */
public final class LoadTaskCallable implements Callable<PaintingTaskBrief> {
    public final UgcPreviewDialogFragment fragment;
    public final String taskId;

    public LoadTaskCallable(UgcPreviewDialogFragment fragment, String taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public PaintingTaskBrief call() {
        PaintingTaskBrief brief = PaintingTaskStore.queryTaskBrief(taskId);
        if (brief == null) throw new NoSuchElementException("no task " + taskId);
        return brief;
    }
}

package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

/** Records a task as unlocked (paid with diamonds by the given screen); runs on the IO scheduler. */
public final class UnlockTaskCallable implements StreamWriter {
    public final int kind;
    public final Object owner;
    public final PaintingTaskBrief task;

    public UnlockTaskCallable(int kind, Object owner, PaintingTaskBrief task) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void subscribe(TaskObservable.Emitter emitter) {
        UnlockTaskRepository.unlock(task.getId(), "diamond");
        PaintingTaskStore.saveUnlockedTask(AppContextHolder.getContext(), task.getId());
        emitter.onComplete();
    }
}

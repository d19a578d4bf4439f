package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Collections;

/** Keeps a brief the user was just shown (e.g. a flipped lucky card) in the task store; runs on the IO scheduler. */
public final class SaveBriefWriter implements StreamWriter {
    public final PaintingTaskBrief brief;
    public final int kind;

    public SaveBriefWriter(PaintingTaskBrief brief, int kind) {
        this.brief = brief;
        this.kind = kind;
    }

    @Override
    public void subscribe(TaskObservable.Emitter emitter) {
        PaintingTaskStore.putTaskBriefs(Collections.singletonList(brief));
        TaskRepository.INSTANCE.invalidate();
        emitter.onComplete();
    }
}

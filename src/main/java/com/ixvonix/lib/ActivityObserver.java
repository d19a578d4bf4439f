package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Forwards LiveData updates to a screen; kind selects the handler. Kind 2: target is the painting
 * screen and the value is the brief of its task (PaintingTaskStore.queryTask), possibly null.
 */
public final class ActivityObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ActivityObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 2: {
                PaintingTaskActivity paintingTaskActivity = (PaintingTaskActivity) target;
                PaintingTaskBrief brief = (PaintingTaskBrief) value;
                // A brief loaded afresh from the server carries no painting state. Once the task is
                // open, the brief takes the task's execute status, so the lists show it in progress.
                // Before the task is set (or with no brief found) nothing changes.
                if (brief != null && paintingTaskActivity.paintingTask != null) {
                    paintingTaskActivity.notifyTaskChanged(brief.getId());
                }
                return;
            }
            default:
                throw new IllegalArgumentException("ActivityObserver has no handler for kind " + kind);
        }
    }
}

package com.norsalix.art.activity;

import com.ixvonix.lib.AdRegistry;
import com.norsalix.art.model.PaintingTaskBrief;

/** The "continue" ad before a picture unlocked earlier: the picture opens when it ends or fails. */
public final class ContinueAdCallback extends AdRegistry.AdCallback2 {
    public final ModuleDetailActivity activity;
    public final PaintingTaskBrief task;
    private boolean opened;

    public ContinueAdCallback(ModuleDetailActivity activity, PaintingTaskBrief task) {
        this.activity = activity;
        this.task = task;
    }

    private void open() {
        if (opened) return;
        opened = true;
        activity.openTask(task, true);
    }

    @Override
    public void onAdClosed() {
        open();
    }

    @Override
    public void onAdLoadFailed(String message) {
        open();
    }
}

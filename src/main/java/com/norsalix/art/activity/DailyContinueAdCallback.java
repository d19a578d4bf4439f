package com.norsalix.art.activity;

import com.ixvonix.lib.AdRegistry;
import com.norsalix.art.model.PaintingTaskBrief;

/** The "continue" ad before a daily picture unlocked earlier: the picture opens when it ends or fails. */
public final class DailyContinueAdCallback extends AdRegistry.AdCallback2 {
    public final DailyDetailActivity activity;
    public final PaintingTaskBrief task;
    private boolean opened;

    public DailyContinueAdCallback(DailyDetailActivity activity, PaintingTaskBrief task) {
        this.activity = activity;
        this.task = task;
    }

    private void open() {
        if (opened || activity.isFinishing()) return;
        opened = true;
        activity.startPaintingTask(task);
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

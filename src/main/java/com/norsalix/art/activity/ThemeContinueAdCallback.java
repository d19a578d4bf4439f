package com.norsalix.art.activity;

import com.ixvonix.lib.AdRegistry;
import com.norsalix.art.model.PaintingTaskBrief;

/** The "continue" ad before a theme's picture unlocked earlier: the picture opens when it ends or fails. */
public final class ThemeContinueAdCallback extends AdRegistry.AdCallback2 {
    public final ThemeDetailActivity activity;
    public final PaintingTaskBrief task;
    private boolean opened;

    public ThemeContinueAdCallback(ThemeDetailActivity activity, PaintingTaskBrief task) {
        this.activity = activity;
        this.task = task;
    }

    private void open() {
        if (opened || activity.isFinishing()) return;
        opened = true;
        activity.openPaintingTask(task, true);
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

package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdRegistry;
import com.norsalix.art.model.PaintingTaskBrief;

/** The "continue" ad before a daily picture: once it closes (or fails to show), the picture opens. */
public final class ContinueAdListener extends AdRegistry.AdCallback2 {
    private final DailyModuleFragment fragment;
    private final PaintingTaskBrief task;
    private boolean opened;

    public ContinueAdListener(DailyModuleFragment fragment, PaintingTaskBrief task) {
        this.fragment = fragment;
        this.task = task;
    }

    private void openOnce() {
        if (opened || fragment.getActivity() == null) return;
        opened = true;
        DailyModuleFragment.openTask(fragment, task);
    }

    @Override
    public void onAdClosed() {
        openOnce();
    }

    @Override
    public void onAdLoadFailed(String message) {
        openOnce();
    }
}

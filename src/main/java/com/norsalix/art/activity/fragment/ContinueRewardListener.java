package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdRegistry;
import com.norsalix.art.model.PaintingTaskBrief;

/** The "continue" ad before a picture unlocked earlier: the picture opens when it ends or fails. */
public final class ContinueRewardListener extends AdRegistry.AdCallback2 {
    public final ModuleFragment fragment;
    public final PaintingTaskBrief brief;
    private boolean opened;

    public ContinueRewardListener(ModuleFragment fragment, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.brief = brief;
    }

    private void open() {
        if (opened) return;
        opened = true;
        fragment.openTask(brief);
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

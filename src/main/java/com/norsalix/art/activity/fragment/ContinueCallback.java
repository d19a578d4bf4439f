package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdRegistry;
import com.norsalix.art.model.PaintingTaskBrief;

/** The "continue" ad before a local task reopens: the task opens once the ad is gone (or failed). */
public final class ContinueCallback extends AdRegistry.AdCallback2 {
    public final LocalTaskListFragment fragment;
    public final PaintingTaskBrief brief;
    private boolean opened;

    public ContinueCallback(LocalTaskListFragment fragment, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.brief = brief;
    }

    private void open() {
        if (opened || !fragment.isAdded()) return;
        opened = true;
        LocalTaskListFragment.openTask(fragment, brief);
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

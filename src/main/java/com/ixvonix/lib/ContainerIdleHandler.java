package com.ixvonix.lib;

import android.os.MessageQueue;

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;

/** Once the library screen is idle: the unlock ads start loading, so a locked picture can open quickly. */
public final class ContainerIdleHandler implements MessageQueue.IdleHandler {
    public final PaintingTaskListContainerFragment fragment;
    public final int kind;

    public ContainerIdleHandler(PaintingTaskListContainerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean queueIdle() {
        if (fragment.isAdded()) fragment.showUnlockAd();
        return false;
    }
}

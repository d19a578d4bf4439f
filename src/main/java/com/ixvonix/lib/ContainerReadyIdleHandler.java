package com.ixvonix.lib;

import android.os.MessageQueue;

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;

/** Once the library screen is idle after being built: its collect hint may show now. */
public final class ContainerReadyIdleHandler implements MessageQueue.IdleHandler {
    public final PaintingTaskListContainerFragment fragment;

    public ContainerReadyIdleHandler(PaintingTaskListContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean queueIdle() {
        if (fragment.isAdded() && fragment.getView() != null) {
            fragment.setCollectReady(true);
            fragment.showCollectHintIfNeeded();
        }
        return false;
    }
}

package com.ixvonix.lib;

/** One popup of the start-of-session queue (PopupQueue): shown in priority order, one at a time. */
public interface PopupTask {
    /** Higher first. */
    int getPriority();

    /** Whether the popup wants to show now (force: the user asked for it). */
    boolean shouldShow(boolean force);

    /** Shows the popup; when it goes away, PopupQueue.showNext() must be called. */
    void show();
}

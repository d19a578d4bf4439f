package com.ixvonix.lib;

/** Watches downloads; returning true stops the walk over the other observers. */
public interface DownloadObserver {
    default boolean handle() {
        return false;
    }

    default boolean notifyChanged() {
        return handle();
    }
}

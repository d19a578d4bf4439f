package com.ixvonix.lib;

/** Receives a download error (DispatchRunnable case 27, ActionRunnable kind 7). */
public interface ErrorCallback {
    void call(Object error);
}

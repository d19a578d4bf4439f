/*
 * Reports on tracked Fetch downloads, can cancel all of them, and must be closed after use.
 */
package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;

import java.io.Closeable;

import org.jetbrains.annotations.NotNull;

public interface DownloadController extends Closeable {
    void cancelAll();

    boolean isIdle();

    boolean isPaused(int i);

    boolean isQueued(int i);

    boolean isTracking(@NotNull Download download);
}

/*
 * Fixed sync settings with cache, logging and sync all enabled, maxRetries 4 and batchSize 2. The
 * no-argument constructor is the only way to build an instance.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class SyncOptions {

    public final boolean enableCache;

    public final boolean enableLog;

    public final boolean enableSync;

    public final int maxRetries;

    @NotNull
    public final int batchSize;

    public SyncOptions() {
        this.enableCache = true;
        this.enableLog = true;
        this.enableSync = true;
        this.maxRetries = 4;
        this.batchSize = 2;
    }
}

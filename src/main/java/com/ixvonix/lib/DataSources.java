package com.ixvonix.lib;

/** Process-wide data repositories, created on first use by their callers. */
public final class DataSources {
    /** The server-data (server time) repository; null until a caller creates it. */
    public static volatile ServerDataRepository serverDataRepository;

    private DataSources() {
    }
}

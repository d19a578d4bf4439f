package com.ixvonix.lib;

/** Whether the daily badge page has already started preloading its unlock ads in this process. */
public final class AdPreloadState {
    private AdPreloadState() {}

    /** Set once the unlock ads were asked for; later visits do not ask again. */
    public static boolean preloaded;
}

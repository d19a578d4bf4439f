package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatchers of kotlinx.coroutines: IO for blocking work, MAIN for the UI thread, background
 * (Default) for CPU work.
 */
public final class CoroutineDispatchers {
    private CoroutineDispatchers() {
    }

    public static final CoroutineDispatcher IO = Dispatchers.getIO();
    public static final CoroutineDispatcher MAIN = Dispatchers.getMain();
    public static final CoroutineDispatcher background = Dispatchers.getDefault();
}

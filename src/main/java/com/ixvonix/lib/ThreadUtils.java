package com.ixvonix.lib;

import android.os.HandlerThread;

/**
 * Thread helpers under the name the app calls.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    /** A started handler thread with the given name, ready for a Handler on its looper. */
    public static HandlerThread newHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }
}

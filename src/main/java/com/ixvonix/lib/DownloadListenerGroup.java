package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/** Listeners of one download, walked under lock (DispatchRunnable case 28). */
public final class DownloadListenerGroup {
    public final Object lock = new Object();
    public final List<DownloadObserver> listeners = new ArrayList<>();

    public void add(DownloadObserver listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }
}

/*
 * Registers download observers: add appends under lock, and any code walking the list must hold
 * the same lock.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/** Download observers, walked under lock (ActionRunnable kind 9). */
public final class DownloadObserverRegistry {
    public final Object lock = new Object();
    public final List<DownloadObserver> observers = new ArrayList<>();

    public void add(DownloadObserver observer) {
        // Duplicates are kept; the same observer added twice appears twice.
        synchronized (lock) {
            observers.add(observer);
        }
    }
}

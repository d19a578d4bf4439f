package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the cancellable tasks waiting on fetch downloads; when a download changes,
 * a DownloadCheckTask walks them under the lock and cancels the first that agrees.
 */
public final class DownloadMonitor {
    public final Object lock = new Object();
    public final List<CancellableTask> tasks = new ArrayList<>();

    public void addTask(CancellableTask task) {
        synchronized (lock) {
            tasks.add(task);
        }
    }

    public void removeTask(CancellableTask task) {
        synchronized (lock) {
            if (tasks.remove(task)) {
                task.release();
            }
        }
    }

    public void onDownloadChanged(Download download) {
        new DownloadCheckTask(this, download, 0).run();
    }
}

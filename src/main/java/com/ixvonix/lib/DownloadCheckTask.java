/*
 * Runnable that, under the owning DownloadMonitor's lock, asks that monitor's tasks to cancel one
 * by one until one accepts. Kind 0 and every other kind take the same steps. The download is
 * required to be non-null but is not otherwise read.
 */
package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;

import java.util.Iterator;

public final class DownloadCheckTask implements Runnable {
    public final int kind;
    public final DownloadMonitor owner;
    public final Download download;

    public DownloadCheckTask(DownloadMonitor owner, Download download, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.download = download;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DownloadMonitor monitor = this.owner;
                Download download = this.download;
                Intrinsics.checkNotNullParameter(monitor, "this$0");
                Intrinsics.checkNotNullParameter(download, "$download");
                // Holding monitor.lock while iterating keeps other code that locks it from
                // changing tasks mid-walk.
                synchronized (monitor.lock) {
                    Iterator iterator = monitor.tasks.iterator();

                    while (iterator.hasNext()) {
                        CancellableTask task = (CancellableTask) iterator.next();
                        // Stops at the first task whose tryCancel returns true, so at most one
                        // task per run is cancelled; with an empty list nothing happens.
                        if (task.tryCancel()) {
                            break;
                        }
                    }

                    AnalyticsUnit unit = AnalyticsUnit.UNIT;
                }
                return;
            }
            default: {
                DownloadMonitor monitor = this.owner;
                Download download = this.download;
                Intrinsics.checkNotNullParameter(monitor, "this$0");
                Intrinsics.checkNotNullParameter(download, "$download");
                synchronized (monitor.lock) {
                    Iterator iterator = monitor.tasks.iterator();

                    while (iterator.hasNext()) {
                        CancellableTask task = (CancellableTask) iterator.next();
                        if (task.tryCancel()) {
                            break;
                        }
                    }

                    AnalyticsUnit unit = AnalyticsUnit.UNIT;
                }
                return;
            }
        }
    }
}

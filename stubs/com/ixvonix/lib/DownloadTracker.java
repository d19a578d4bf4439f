// Stand-in for Fetch2's download list bookkeeping (the Fetch2 download library is not served): the
// app's dispatchers hand it the current downloads. No download happens here.
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

public class DownloadTracker {
    /** The downloads last handed over. */
    public final List<Object> downloads = new ArrayList<>();

    public synchronized void notifyDownloads(List<?> current) {
        downloads.clear();
        downloads.addAll(current);
    }

    /** A queued notification for a tracker (owner). */
    public static class Worker {
        public final DownloadTracker owner;

        public Worker(DownloadTracker owner) {
            this.owner = owner;
        }
    }
}

// Stand-in for datatransport's Uploader (not served), as the app's dispatchers name it: sends the
// stored events and resets the client metrics afterwards. No transport work happens.
package com.ixvonix.lib;

public class ReportUploader {
    /** The store whose client metrics (dropped-event counts) are reset after an upload. */
    public final EventStore metricsStore;

    public ReportUploader(EventStore metricsStore) {
        this.metricsStore = metricsStore;
    }
}

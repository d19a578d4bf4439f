// Stand-in for datatransport's WorkInitializer (not served): schedules the upload of stored
// events, as the app's dispatchers name it. No transport work happens, so nothing is pending.
package com.ixvonix.lib;

public class WorkScheduler {
    public Object runPendingWork() {
        return null;
    }
}

// Stand-in for datatransport's SynchronizationGuard (not served): runs a step under the event
// store's lock, as the app's dispatchers name it. No transport work happens.
package com.ixvonix.lib;

public interface Synchronizer {
    /** A step that runs while the lock is held. */
    interface CriticalSection {
        Object execute();
    }
}

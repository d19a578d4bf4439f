// Stand-in for datatransport's LogEventDropped (not served): why queued analytics events were
// dropped. No transport work happens.
package com.ixvonix.lib;

public final class DroppedEventLog {
    private DroppedEventLog() {
    }

    public enum Reason {
        MESSAGE_TOO_OLD
    }
}

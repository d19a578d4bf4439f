// Stand-in for datatransport's TransportContext.builder() (not served), as the app's dispatchers
// name it.
package com.ixvonix.lib;

public final class EventContexts {
    private EventContexts() {
    }

    public static EventContext.Builder newBuilder() {
        return new EventContext.Builder();
    }
}

// Stand-in for datatransport's TransportContext (not served), as the app's dispatchers name it:
// a backend, the priority of its events and extras. No transport work happens.
package com.ixvonix.lib;

public final class EventContext {
    public final String backendName;
    public final EventPriority priority;
    public final byte[] extras;

    EventContext(String backendName, EventPriority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static final class Builder {
        private String backendName;
        private EventPriority priority = EventPriority.DEFAULT;
        public byte[] extras;

        public Builder setName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(EventPriority priority) {
            this.priority = priority;
            return this;
        }

        public EventContext build() {
            if (backendName == null) {
                throw new IllegalStateException("Missing required properties: backendName");
            }
            return new EventContext(backendName, priority, extras);
        }
    }
}

// Stand-in for datatransport's EventInternal (not served): one queued analytics event with its
// metadata (name/value pairs), as the app's dispatchers call it (i() is toBuilder()). No transport
// work happens.
package com.ixvonix.lib;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
    private final Map<String, String> metadata;

    EventInternal(Map<String, String> metadata) {
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    /** toBuilder(): a builder holding this event's metadata. */
    public Builder i() {
        Builder builder = new Builder();
        builder.metadata.putAll(metadata);
        return builder;
    }

    public static final class Builder {
        private final Map<String, String> metadata = new HashMap<>();

        /** addMetadata(name, value). */
        public Builder a(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        /** build(). */
        public EventInternal b() {
            return new EventInternal(metadata);
        }
    }
}

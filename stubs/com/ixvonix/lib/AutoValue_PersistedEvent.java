// Stand-in for datatransport's generated AutoValue_PersistedEvent (not served): the value class of
// PersistedEvent. No transport work happens.
package com.ixvonix.lib;

/**
 * Holds an event's id, context and event, rejecting null context or event; unlike AutoValue
 * output, this stub defines no equals or hashCode, so copies compare by identity.
 */
public final class AutoValue_PersistedEvent extends PersistedEvent {
    private final long id;
    private final EventContext transportContext;
    private final EventInternal event;

    public AutoValue_PersistedEvent(long id, EventContext transportContext, EventInternal event) {
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public EventInternal a() {
        return event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public EventContext c() {
        return transportContext;
    }

    @Override
    public String toString() {
        return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
    }
}

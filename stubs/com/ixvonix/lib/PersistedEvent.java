// Stand-in for datatransport's PersistedEvent (not served): an event as stored in the event store,
// with its row id and context, as the app's dispatchers call it (a() getEvent, b() getId,
// c() getTransportContext). No transport work happens.
package com.ixvonix.lib;

public abstract class PersistedEvent {
    public abstract EventInternal a();

    public abstract long b();

    public abstract EventContext c();
}

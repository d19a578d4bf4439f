package com.ixvonix.lib;

/** One analytics event waiting to be sent. */
public final class PendingEvent {
    public final String name;
    public final byte[] payload;

    public PendingEvent(String name, byte[] payload) {
        this.name = name;
        this.payload = payload;
    }
}

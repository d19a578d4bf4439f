/*
 * Contract for a sink that can be reset, report its SinkState, and accept named callbacks with a
 * timeout.
 */
package com.ixvonix.lib;

public interface CallbackSink {
    void reset();
    SinkState getState();
    void enqueue(long timeOut,
                 TimedTask.Callback endCallback,
                 String name);
}

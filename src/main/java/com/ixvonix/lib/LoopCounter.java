package com.ixvonix.lib;

/** The frame interval (ms) of a replay, shared between the replay's setup and its timer. */
public final class LoopCounter {
    public long interval;

    public LoopCounter(long interval) {
        this.interval = interval;
    }
}

package com.ixvonix.lib;

/** A log upload's answer: how long to wait before the next upload. */
public abstract class AbstractLogResponse {
    public abstract long getNextRequestWaitMillis();
}

package com.ixvonix.lib;

/**
 * Time source returning the current wall-clock time in epoch milliseconds.
 */
public final class SystemTimeSource implements Timestamped {
    @Override
    public final long getTime() {
        return System.currentTimeMillis();
    }
}

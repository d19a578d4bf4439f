package com.ixvonix.lib;

/** Event switch: whether story / holiday events collect progress. */
public final class dk {
    public static volatile boolean l = true;

    private dk() {
    }
}

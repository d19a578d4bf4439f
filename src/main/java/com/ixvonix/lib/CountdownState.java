/*
 * A BaseState built with the value 1 that adds a mutable waitMillis field, which holds 0 until
 * set.
 */
package com.ixvonix.lib;

public final class CountdownState extends BaseState {

    public CountdownState() {
        super(1);
    }

    public long waitMillis;
}

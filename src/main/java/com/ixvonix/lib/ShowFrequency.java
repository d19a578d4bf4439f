package com.ixvonix.lib;

/**
 * How often an ad space may show: once every {@code everyN} opportunities (1 = every time).
 */
public final class ShowFrequency {
    public final int everyN;
    /** Opportunities counted since the last show. */
    public int count;

    public ShowFrequency(int everyN) {
        this.everyN = everyN <= 0 ? 1 : everyN;
    }

    /** Whether this opportunity is one that may show; with record, the opportunity is counted. */
    public boolean canShow(boolean record) {
        boolean due = (count + 1) >= everyN;
        if (record) {
            count = due ? 0 : count + 1;
        }
        return due;
    }
}

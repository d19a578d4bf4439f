/*
 * Holds an owner and four long values fixed at creation, and passes them in the same order to the
 * owner's callback when run. The callback is read when run, not when created.
 */
package com.ixvonix.lib;

public final class StatsReportRunnable implements Runnable {

    public final StatsReporter owner;

    public final long firstValue;

    public final long secondValue;

    public final long thirdValue;

    public final long fourthValue;

    public StatsReportRunnable(StatsReporter owner, long firstValue, long secondValue, long thirdValue,
            long fourthValue) {
        this.owner = owner;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @Override
    public final void run() {
        this.owner.callback.report(this.firstValue, this.secondValue, this.thirdValue, this.fourthValue);
    }
}

/*
 * Computes a retry delay in milliseconds for an attempt number: base raised to the attempt, taken
 * as seconds, capped at maxDelayMillis, plus a random jitter from RandomSource.DEFAULT when
 * jitterMillis is non-zero. It is invoked with a RetryConfig.Scope receiver and the attempt as a
 * Number.
 */
package com.ixvonix.lib;

public final class BackoffDelayFunction extends Lambda implements TwoArgFunction {
    public final double base;
    public final long maxDelayMillis;
    public final RetryConfig.Policy policy;
    public final long jitterMillis;

    public BackoffDelayFunction(double base, long maxDelayMillis, RetryConfig.Policy policy, long jitterMillis) {
        super(2);
        this.base = base;
        this.maxDelayMillis = maxDelayMillis;
        this.policy = policy;
        this.jitterMillis = jitterMillis;
    }

    @Override // com.ixvonix.lib.TwoArgFunction
    public final Object invoke(Object receiver, Object attempt) {
        RetryConfig.Scope scope = (RetryConfig.Scope) receiver;
        long jitter;
        int intValue = ((Number) attempt).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$delayMillis");
        // The power is truncated to long before scaling. For example, base 1.5 and attempt 3 give
        // 3 (from 3.375), so 3000 ms, and a 2000 ms cap makes it 2000. Jitter is added after the
        // cap, so the result can exceed maxDelayMillis.
        long min = Math.min((long) Math.pow(this.base, intValue) * 1000L, this.maxDelayMillis);
        RetryConfig.Policy retryPolicy = this.policy;
        long jitterBound = this.jitterMillis;
        retryPolicy.getClass();
        if (jitterBound != 0) {
            jitter = RandomSource.DEFAULT.nextLong(jitterBound);
        } else {
            jitter = 0;
        }
        return Long.valueOf(min + jitter);
    }
}

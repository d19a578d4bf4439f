/*
 * Function1 lambda that collects the captured Flow on the caller's thread. Each value it receives
 * is handed to the captured scheduler as a separate runOn$1$1$1 job, and that job emits it
 * downstream. In UserAgentService this is the Schedulers.MAIN step, placed after errors are mapped
 * to an empty string, so the terminal collector receives the result through that scheduler.
 */
package com.renlarix.sdk.service.impl;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Lambda;
import com.renlarix.sdk.concurrency.Schedulers;
import com.renlarix.sdk.concurrency.SchedulersKt;
import com.renlarix.sdk.exception.Either;
import com.renlarix.sdk.rx.Flow;
import com.renlarix.sdk.rx.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class UserAgentService$initServiceImpl$$inlined$runOn$1 extends Lambda implements Function1 {

    public final void invoke(@NotNull FlowCollector<? super String> flow) {
        $this_transformForConcurrency.collect(new FlowCollector() {
            @Override
            public void emit(@NotNull Either value) {
                // Each value gets its own job, which captures the downstream collector and that
                // value only.
                SchedulersKt.runOnScheduler(UserAgentService$initServiceImpl$$inlined$runOn$1.this.$scheduler$inlined,
                        new UserAgentService$initServiceImpl$$inlined$runOn$1$1$1(flow, value));
            }

            @Override
            public void emitError(@NotNull Throwable error) {
                FlowCollector.DefaultImpls.emitError(this, error);
            }

            @Override
            public void emitSuccess(Object o) {
                FlowCollector.DefaultImpls.emitSuccess(this, o);
            }
        });
    }

    public final Flow $this_transformForConcurrency;
    public final Schedulers $scheduler$inlined;

    public UserAgentService$initServiceImpl$$inlined$runOn$1(Flow $receiver, Schedulers scheduler) {
        super(1);
        this.$this_transformForConcurrency = $receiver;
        this.$scheduler$inlined = scheduler;
    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument to FlowCollector, starts the upstream collection, and returns
        // AnalyticsUnit.UNIT.
        invoke((FlowCollector) o);
        return AnalyticsUnit.UNIT;
    }
}

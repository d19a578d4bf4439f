/*
 * Function1 lambda that, when a downstream collector subscribes, does not collect the captured
 * Flow on the calling thread. Instead it passes the whole collection, wrapped in an emitOn$1$1
 * job, to SchedulersKt.runOnScheduler with the captured scheduler. In UserAgentService it wraps
 * the user agent lookup with Schedulers.IO. Unlike runOn$1, it moves the upstream collection
 * itself, not each emission.
 */
package com.renlarix.sdk.service.impl;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Lambda;
import com.renlarix.sdk.concurrency.Schedulers;
import com.renlarix.sdk.concurrency.SchedulersKt;
import com.renlarix.sdk.rx.Flow;
import com.renlarix.sdk.rx.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class UserAgentService$initServiceImpl$$inlined$emitOn$1 extends Lambda implements Function1 {

    public final void invoke(@NotNull FlowCollector<? super String> flow) {
        SchedulersKt.runOnScheduler($scheduler, new UserAgentService$initServiceImpl$$inlined$emitOn$1$1(this, flow));
    }

    public final Flow $this_transformOnThread;
    public final Schedulers $scheduler;

    public UserAgentService$initServiceImpl$$inlined$emitOn$1(Flow $receiver, Schedulers scheduler) {
        super(1);
        this.$this_transformOnThread = $receiver;
        this.$scheduler = scheduler;
    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument to FlowCollector, schedules the collection, and returns
        // AnalyticsUnit.UNIT right away.
        invoke((FlowCollector) o);
        return AnalyticsUnit.UNIT;
    }
}

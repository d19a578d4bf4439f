/*
 * Zero-argument job that emitOn$1 hands to SchedulersKt.runOnScheduler. invoke_2 collects the
 * upstream Flow kept by the outer lambda and routes each value through an emitOn$1$1$1 to the
 * collector captured at construction.
 */
package com.renlarix.sdk.service.impl;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.renlarix.sdk.rx.FlowCollector;

public final class UserAgentService$initServiceImpl$$inlined$emitOn$1$1 extends Lambda implements Function0 {
    public final void invoke_2() {
        this$0.$this_transformOnThread.collect(new UserAgentService$initServiceImpl$$inlined$emitOn$1$1$1<>(this));
    }

    public final UserAgentService$initServiceImpl$$inlined$emitOn$1 this$0;
    public final FlowCollector $this_flow;

    public UserAgentService$initServiceImpl$$inlined$emitOn$1$1(UserAgentService$initServiceImpl$$inlined$emitOn$1 outer, FlowCollector flow) {
        super(0);
        this.this$0 = outer;
        this.$this_flow = flow;
    }

    @Override
    public Object invoke() {
        // Runs the collection, then returns AnalyticsUnit.UNIT as the Function0 result.
        this.invoke_2();
        return AnalyticsUnit.UNIT;
    }
}

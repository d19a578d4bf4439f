/*
 * Zero-argument job that holds one Either value and a downstream collector; invoke_2 emits that
 * value to the collector. runOn$1 creates one such job per upstream value and passes it to
 * SchedulersKt.runOnScheduler, so each emission is delivered from inside its own job.
 */
package com.renlarix.sdk.service.impl;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.renlarix.sdk.exception.Either;
import com.renlarix.sdk.rx.FlowCollector;

public final class UserAgentService$initServiceImpl$$inlined$runOn$1$1$1 extends Lambda implements Function0 {
    public final void invoke_2() {
        $this_transformForConcurrency.emit($value);
    }

    public final FlowCollector $this_transformForConcurrency;
    public final Either $value;

    public UserAgentService$initServiceImpl$$inlined$runOn$1$1$1(FlowCollector $receiver, Either value) {
        super(0);
        this.$this_transformForConcurrency = $receiver;
        this.$value = value;
    }

    @Override
    public Object invoke() {
        this.invoke_2();
        return AnalyticsUnit.UNIT;
    }
}

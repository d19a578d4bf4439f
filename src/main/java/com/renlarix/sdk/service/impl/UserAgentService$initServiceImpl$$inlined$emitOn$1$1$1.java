/*
 * Collector used inside the emitOn job. Each value it receives is forwarded unchanged to the
 * downstream collector held by the enclosing emitOn$1$1 instance. Because that instance runs this
 * collection inside the job given to SchedulersKt.runOnScheduler, the forwarding happens within
 * that job.
 */
package com.renlarix.sdk.service.impl;

import com.renlarix.sdk.exception.Either;
import com.renlarix.sdk.rx.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class UserAgentService$initServiceImpl$$inlined$emitOn$1$1$1<T> implements FlowCollector {
    @Override
    public final void emit(@NotNull Either value) {
        this.this$0.$this_flow.emit(value);
    }

    @Override
    public void emitError(@NotNull Throwable error) {
        FlowCollector.DefaultImpls.emitError(this, error);
    }

    @Override
    public void emitSuccess(Object o) {
        FlowCollector.DefaultImpls.emitSuccess(this, o);
    }

    public final UserAgentService$initServiceImpl$$inlined$emitOn$1$1 this$0;

    public UserAgentService$initServiceImpl$$inlined$emitOn$1$1$1(UserAgentService$initServiceImpl$$inlined$emitOn$1$1 outer) {
        this.this$0 = outer;
    }
}

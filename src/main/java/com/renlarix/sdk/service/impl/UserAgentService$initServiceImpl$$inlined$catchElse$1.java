/*
 * Function1 lambda that, when invoked with a downstream collector, collects the captured Flow and
 * re-emits its results. Any ErrorResult is replaced by a SuccessResult holding an empty string, so
 * downstream sees successes only. The emitError and emitSuccess calls are delegated to
 * FlowCollector.DefaultImpls. In UserAgentService it sits between the IO-scheduled user agent
 * lookup and the hop to Schedulers.MAIN.
 */
package com.renlarix.sdk.service.impl;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Lambda;
import com.renlarix.sdk.exception.Either;
import com.renlarix.sdk.exception.ErrorResult;
import com.renlarix.sdk.exception.SuccessResult;
import com.renlarix.sdk.rx.Flow;
import com.renlarix.sdk.rx.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class UserAgentService$initServiceImpl$$inlined$catchElse$1 extends Lambda implements Function1 {
    public final Flow $this_transformForConcurrency;

    public final void invoke(@NotNull FlowCollector<? super String> flow) {
        $this_transformForConcurrency.collect(new FlowCollector() {
            @Override
            public void emit(@NotNull Either value) {
                // errors fall back to an empty user agent
                if (value instanceof ErrorResult) {
                    Throwable errorResult = (Throwable) ((ErrorResult) value).getValue();
                    flow.emit(new SuccessResult(""));
                } else if (value instanceof SuccessResult) {
                    // A success is passed on as the same object. An Either that is neither
                    // ErrorResult nor SuccessResult is dropped without any emission.
                    flow.emit(value);
                }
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

    public UserAgentService$initServiceImpl$$inlined$catchElse$1(Flow $receiver) {
        super(1);
        this.$this_transformForConcurrency = $receiver;
    }

    @Override
    public Object invoke(Object o) {
        // This generic Function1 entry casts its argument to FlowCollector, runs the typed invoke,
        // and returns AnalyticsUnit.UNIT as its result.
        invoke((FlowCollector) o);
        return AnalyticsUnit.UNIT;
    }
}

/*
 * Terminal collector for the user agent chain. On a SuccessResult it stores the string in
 * UserAgentService.userAgent and then calls the completion action with the service instance and
 * true. Other Either values are ignored, so the action is not called for them.
 */
package com.renlarix.sdk.service.impl;

import com.ixvonix.lib.Function2;
import com.renlarix.sdk.exception.Either;
import com.renlarix.sdk.exception.SuccessResult;
import com.renlarix.sdk.rx.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class UserAgentService$initServiceImpl$$inlined$collectResult$1<T> implements FlowCollector {
    public final Function2 $completeAction$inlined;

    @Override
    public final void emit(@NotNull Either result) {
        if (result instanceof SuccessResult) {
            // Storing the value before the callback means getUserAgent already returns the new
            // string while the completion action runs.
            UserAgentService.userAgent = (String) ((SuccessResult) result).getValue();
            this.$completeAction$inlined.invoke(UserAgentService.INSTANCE, true);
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

    public UserAgentService$initServiceImpl$$inlined$collectResult$1(Function2 completeAction) {
        this.$completeAction$inlined = completeAction;
    }
}

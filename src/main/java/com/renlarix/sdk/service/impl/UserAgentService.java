/*
 * Singleton service that looks up the WebView user agent and caches it in a static field read by
 * getUserAgent. initServiceImpl builds a chain of flows: the lookup, its collection moved to
 * Schedulers.IO, errors replaced by an empty string, emissions moved to Schedulers.MAIN, and a
 * terminal collector. That collector stores the value and calls the completion action. resetImpl
 * returns the cached value to empty.
 */
package com.renlarix.sdk.service.impl;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Function2;
import com.renlarix.sdk.concurrency.Schedulers;
import com.renlarix.sdk.rx.Flow;
import com.renlarix.sdk.rx.FlowKt;
import com.renlarix.sdk.service.RenlaRixService;

import org.jetbrains.annotations.NotNull;

public final class UserAgentService extends RenlaRixService {
    @NotNull
    static String userAgent = "";
    @NotNull
    public static final UserAgentService INSTANCE = new UserAgentService();

    private UserAgentService() {
    }

    @NotNull
    public static String getUserAgent() {
        return userAgent;
    }

    @Override
    public void initServiceImpl(@NotNull Function2<? super RenlaRixService, ? super Boolean, AnalyticsUnit> completeAction) {
        Flow flow = FlowKt.flow(
                new UserAgentService$initServiceImpl$$inlined$emitOn$1(
                        FlowKt.flow(UserAgentService$initServiceImpl$1.INSTANCE),
                        Schedulers.IO
                )
        );
        Flow source1 = FlowKt.flow(
                new UserAgentService$initServiceImpl$$inlined$catchElse$1(
                        flow
                )
        );
        Flow source2 = FlowKt.flow(
                new UserAgentService$initServiceImpl$$inlined$runOn$1(
                        source1,
                        Schedulers.MAIN
                )
        );
        // Collecting the outermost flow starts the chain; building the wrappers above only
        // composes them.
        source2.collect(new UserAgentService$initServiceImpl$$inlined$collectResult$1<>(completeAction));
    }

    @Override
    public void resetImpl() {
        // After a reset, getUserAgent returns an empty string until initServiceImpl delivers a new
        // result.
        userAgent = "";
    }
}

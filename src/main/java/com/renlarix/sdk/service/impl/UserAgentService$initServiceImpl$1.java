/*
 * Source lambda for the user agent Flow. When invoked with a collector, it reads the WebView user
 * agent via Utils.getWebViewUserAgent, using the global context from AppLifecycleHelper, and emits
 * it once as a SuccessResult.
 */
package com.renlarix.sdk.service.impl;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Lambda;
import com.renlarix.sdk.AppLifecycleHelper;
import com.renlarix.sdk.Utils;
import com.renlarix.sdk.exception.SuccessResult;
import com.renlarix.sdk.rx.FlowCollector;

import org.jetbrains.annotations.NotNull;

final class UserAgentService$initServiceImpl$1 extends Lambda implements Function1 {
    public static final UserAgentService$initServiceImpl$1 INSTANCE;

    @Override
    public Object invoke(Object o) {
        invoke((FlowCollector) o);
        return AnalyticsUnit.UNIT;
    }

    public final void invoke(@NotNull FlowCollector<? super String> $receiver) {
        String userAgent = Utils.getWebViewUserAgent(AppLifecycleHelper.getGlobalContext());
        // A null user agent becomes an empty string, so downstream steps always receive a String.
        $receiver.emit(new SuccessResult(userAgent != null ? userAgent : ""));
    }

    public UserAgentService$initServiceImpl$1() {
        super(1);
    }

    static {
        // The lambda captures no state, so the single shared INSTANCE is the object
        // UserAgentService passes to FlowKt.flow.
        INSTANCE = new UserAgentService$initServiceImpl$1();
    }
}

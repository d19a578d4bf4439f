/*
 * Builds an SDKErrorHandler from a coroutine dispatcher and three other services taken from the
 * captured registry, and returns it as an ErrorHandler.
 */
package com.unity3d.services.core.di;

import kotlinx.coroutines.CoroutineDispatcher;
import com.ixvonix.lib.ErrorHandler;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.ads.core.configuration.AlternativeFlowReader;
import com.unity3d.ads.core.domain.SendDiagnosticEvent;
import com.unity3d.services.SDKErrorHandler;
import com.unity3d.services.core.request.metrics.SDKMetricsSender;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$133 extends Lambda<ErrorHandler> implements Function0<ErrorHandler> {
    /**
     * Registry that the four dependencies are resolved from each time invoke runs.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final ErrorHandler invoke() {
        // Only the dispatcher is keyed with the name io_dispatcher; the other three use their
        // class with an empty name, so changing that string changes which dispatcher registration
        // is looked up.
        return new SDKErrorHandler((CoroutineDispatcher) this.$this_registry.resolveService(new ServiceKey("io_dispatcher", Reflection.kotlinClass(CoroutineDispatcher.class))), (AlternativeFlowReader) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(AlternativeFlowReader.class))), (SendDiagnosticEvent) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(SendDiagnosticEvent.class))), (SDKMetricsSender) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(SDKMetricsSender.class))));
    }

    public ServiceProvider$initialize$1$133(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}

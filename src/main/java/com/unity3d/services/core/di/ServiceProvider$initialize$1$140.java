/*
 * Builds InitializeStateConfigWithLoader from four registry services: the SDK dispatchers, a
 * network-error state, the token storage and a metrics sender. The registry passed in is the only
 * state kept, and each invoke resolves all four again.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.services.ads.token.TokenStorage;
import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader;
import com.unity3d.services.core.domain.task.InitializeStateNetworkError;
import com.unity3d.services.core.request.metrics.SDKMetricsSender;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$140 extends Lambda<InitializeStateConfigWithLoader> implements Function0<InitializeStateConfigWithLoader> {
    /**
     * Registry read on each invoke for all four dependencies.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final InitializeStateConfigWithLoader invoke() {
        // Left-to-right evaluation fixes the lookup order: dispatchers,
        // InitializeStateNetworkError, TokenStorage, then SDKMetricsSender. A failed lookup or
        // cast stops construction.
        return new InitializeStateConfigWithLoader((ISDKDispatchers) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(ISDKDispatchers.class))), (InitializeStateNetworkError) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(InitializeStateNetworkError.class))), (TokenStorage) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(TokenStorage.class))), (SDKMetricsSender) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(SDKMetricsSender.class))));
    }

    /**
     * Stores the registry without resolving anything.
     */
    public ServiceProvider$initialize$1$140(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}

/*
 * Builds InitializeStateLoadWeb from the SDK dispatchers, a network-error state and the HTTP
 * client, all fetched from the captured registry when invoke runs.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb;
import com.unity3d.services.core.domain.task.InitializeStateNetworkError;
import com.unity3d.services.core.network.core.HttpClient;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$144 extends Lambda<InitializeStateLoadWeb> implements Function0<InitializeStateLoadWeb> {
    /**
     * Registry that supplies all three dependencies.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final InitializeStateLoadWeb invoke() {
        // Lookups happen in argument order: dispatchers, then InitializeStateNetworkError, then
        // HttpClient. An exception in any of them means no state object is created.
        return new InitializeStateLoadWeb((ISDKDispatchers) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(ISDKDispatchers.class))), (InitializeStateNetworkError) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(InitializeStateNetworkError.class))), (HttpClient) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(HttpClient.class))));
    }

    /**
     * Holds on to the registry for later; no lookups happen during construction.
     */
    public ServiceProvider$initialize$1$144(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}

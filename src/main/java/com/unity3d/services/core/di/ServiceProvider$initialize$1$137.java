/*
 * Assembles InitializeSDK from the SDK dispatchers, the local config file reader and seven
 * initialize-state steps, all resolved from the captured registry. Every dependency is fetched
 * again on each invoke, so the new InitializeSDK gets whatever the registry returns for those keys
 * at that moment.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage;
import com.unity3d.services.core.domain.task.InitializeSDK;
import com.unity3d.services.core.domain.task.InitializeStateComplete;
import com.unity3d.services.core.domain.task.InitializeStateConfig;
import com.unity3d.services.core.domain.task.InitializeStateCreate;
import com.unity3d.services.core.domain.task.InitializeStateError;
import com.unity3d.services.core.domain.task.InitializeStateLoadCache;
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb;
import com.unity3d.services.core.domain.task.InitializeStateReset;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$137 extends Lambda<InitializeSDK> implements Function0<InitializeSDK> {
    /**
     * Registry that holds the dispatchers, the config reader and each initialize-state step.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final InitializeSDK invoke() {
        // Lookups run left to right: dispatchers, config file reader, then Reset, Error, Config,
        // Create, LoadCache, LoadWeb and Complete. The casts fix which value goes into each
        // constructor position. An exception from any lookup or cast leaves the rest unresolved.
        return new InitializeSDK((ISDKDispatchers) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(ISDKDispatchers.class))), (ConfigFileFromLocalStorage) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(ConfigFileFromLocalStorage.class))), (InitializeStateReset) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(InitializeStateReset.class))), (InitializeStateError) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(InitializeStateError.class))), (InitializeStateConfig) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(InitializeStateConfig.class))), (InitializeStateCreate) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(InitializeStateCreate.class))), (InitializeStateLoadCache) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(InitializeStateLoadCache.class))), (InitializeStateLoadWeb) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(InitializeStateLoadWeb.class))), (InitializeStateComplete) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(InitializeStateComplete.class))));
    }

    /**
     * Keeps the registry for later lookups; nothing is resolved here.
     */
    public ServiceProvider$initialize$1$137(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}

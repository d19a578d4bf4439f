/*
 * Creates InitializeStateConfig from two registry services: the SDK dispatchers and an
 * InitializeStateConfigWithLoader instance.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.InitializeStateConfig;
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$139 extends Lambda<InitializeStateConfig> implements Function0<InitializeStateConfig> {
    /**
     * Source of both dependencies; it is read only inside invoke.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final InitializeStateConfig invoke() {
        // The dispatchers are resolved before the loader-backed config step; if the second lookup
        // fails, the first result is discarded.
        return new InitializeStateConfig((ISDKDispatchers) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(ISDKDispatchers.class))), (InitializeStateConfigWithLoader) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(InitializeStateConfigWithLoader.class))));
    }

    /**
     * Only stores the registry.
     */
    public ServiceProvider$initialize$1$139(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}

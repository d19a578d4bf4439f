/*
 * Creates an InitializeStateLoadCache backed by the SDK dispatchers that the captured registry
 * resolves.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.InitializeStateLoadCache;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$143 extends Lambda<InitializeStateLoadCache> implements Function0<InitializeStateLoadCache> {
    /**
     * Registry read for ISDKDispatchers at invoke time, not at construction.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final InitializeStateLoadCache invoke() {
        // A fresh InitializeStateLoadCache is returned on every call; a failed lookup or cast
        // throws before any object is made.
        return new InitializeStateLoadCache((ISDKDispatchers) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(ISDKDispatchers.class))));
    }

    public ServiceProvider$initialize$1$143(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}

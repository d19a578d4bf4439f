/*
 * Makes an InitializeStateCreate that depends only on the SDK dispatchers fetched from the
 * captured registry.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.InitializeStateCreate;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$141 extends Lambda<InitializeStateCreate> implements Function0<InitializeStateCreate> {
    /**
     * Registry consulted on each invoke.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final InitializeStateCreate invoke() {
        // A new InitializeStateCreate is made on every call; if the registry returns something
        // other than ISDKDispatchers, the cast fails here.
        return new InitializeStateCreate((ISDKDispatchers) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(ISDKDispatchers.class))));
    }

    public ServiceProvider$initialize$1$141(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}

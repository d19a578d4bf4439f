/*
 * Produces an InitializeStateReset wired to the SDK dispatchers obtained from the captured
 * registry.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.InitializeStateReset;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$145 extends Lambda<InitializeStateReset> implements Function0<InitializeStateReset> {
    /**
     * Registry used for the dispatcher lookup on each invoke.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final InitializeStateReset invoke() {
        // Every call builds a separate InitializeStateReset; a non-ISDKDispatchers result from the
        // registry throws at the cast.
        return new InitializeStateReset((ISDKDispatchers) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(ISDKDispatchers.class))));
    }

    public ServiceProvider$initialize$1$145(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}

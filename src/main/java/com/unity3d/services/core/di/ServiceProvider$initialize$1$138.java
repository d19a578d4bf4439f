/*
 * Produces an InitializeStateComplete wired to the SDK dispatchers taken from the captured
 * registry.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.InitializeStateComplete;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$138 extends Lambda<InitializeStateComplete> implements Function0<InitializeStateComplete> {
    /**
     * Registry queried for ISDKDispatchers each time invoke is called.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final InitializeStateComplete invoke() {
        // A new state object is built on every call, and the dispatcher lookup happens here rather
        // than in the constructor.
        return new InitializeStateComplete((ISDKDispatchers) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(ISDKDispatchers.class))));
    }

    public ServiceProvider$initialize$1$138(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}

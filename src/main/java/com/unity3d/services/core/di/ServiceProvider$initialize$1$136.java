/*
 * Creates a ConfigFileFromLocalStorage whose only dependency, the SDK dispatchers, is resolved
 * from the captured registry at call time.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$136 extends Lambda<ConfigFileFromLocalStorage> implements Function0<ConfigFileFromLocalStorage> {
    /**
     * invoke dereferences this field, so a null registry fails there with a NullPointerException.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final ConfigFileFromLocalStorage invoke() {
        // The cast to ISDKDispatchers throws ClassCastException if the registry returns a
        // different type.
        return new ConfigFileFromLocalStorage((ISDKDispatchers) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(ISDKDispatchers.class))));
    }

    public ServiceProvider$initialize$1$136(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}

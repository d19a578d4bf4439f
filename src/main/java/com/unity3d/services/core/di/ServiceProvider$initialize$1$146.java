/*
 * Creates a StoreMonitor around the StoreExceptionHandler that the captured registry supplies.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.services.store.StoreMonitor;
import com.unity3d.services.store.core.StoreExceptionHandler;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$146 extends Lambda<StoreMonitor> implements Function0<StoreMonitor> {
    /**
     * Registry that the exception handler is resolved from at invoke time.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final StoreMonitor invoke() {
        // The handler is fetched on every call, so each StoreMonitor receives whatever the
        // registry returns for the StoreExceptionHandler key at that moment.
        return new StoreMonitor((StoreExceptionHandler) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(StoreExceptionHandler.class))));
    }

    public ServiceProvider$initialize$1$146(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}

/*
 * Stateless factory that returns a new GatewayStoreExceptionHandler typed as
 * StoreExceptionHandler, without touching any registry.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.unity3d.services.store.core.GatewayStoreExceptionHandler;
import com.unity3d.services.store.core.StoreExceptionHandler;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$148 extends Lambda<StoreExceptionHandler> implements Function0<StoreExceptionHandler> {
    /**
     * Shared instance; the factory has no fields, so one object is enough.
     */
    public static final ServiceProvider$initialize$1$148 INSTANCE = new ServiceProvider$initialize$1$148();

    @Override
    @NotNull
    public final StoreExceptionHandler invoke() {
        // Each call yields a separate handler object rather than reusing one.
        return new GatewayStoreExceptionHandler();
    }

    public ServiceProvider$initialize$1$148() {
        super(0);
    }
}

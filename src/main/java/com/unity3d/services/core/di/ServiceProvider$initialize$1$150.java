/*
 * Stateless factory that creates a new ConfigurationReader on each call, with no dependencies.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.unity3d.services.core.configuration.ConfigurationReader;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$150 extends Lambda<ConfigurationReader> implements Function0<ConfigurationReader> {
    /**
     * Single shared instance; it holds no state.
     */
    public static final ServiceProvider$initialize$1$150 INSTANCE = new ServiceProvider$initialize$1$150();

    @Override
    @NotNull
    public final ConfigurationReader invoke() {
        // A new reader is made on every invocation.
        return new ConfigurationReader();
    }

    public ServiceProvider$initialize$1$150() {
        super(0);
    }
}

/*
 * Stateless factory that yields a new InMemoryTokenStorage as a TokenStorage and needs nothing
 * from the registry.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.ads.token.TokenStorage;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$134 extends Lambda<TokenStorage> implements Function0<TokenStorage> {
    /**
     * Shared instance; the factory has no fields, so one object can serve all callers.
     */
    public static final ServiceProvider$initialize$1$134 INSTANCE = new ServiceProvider$initialize$1$134();

    @Override
    @NotNull
    public final TokenStorage invoke() {
        return new InMemoryTokenStorage();
    }

    public ServiceProvider$initialize$1$134() {
        super(0);
    }
}

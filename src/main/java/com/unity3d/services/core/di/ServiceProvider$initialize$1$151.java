/*
 * Creates an AdPlayerScope from the coroutine dispatcher that the captured registry holds under
 * the name default_dispatcher.
 */
package com.unity3d.services.core.di;

import kotlinx.coroutines.CoroutineDispatcher;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.ads.adplayer.AdPlayerScope;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$151 extends Lambda<AdPlayerScope> implements Function0<AdPlayerScope> {
    /**
     * Registry that supplies the dispatcher at invoke time.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final AdPlayerScope invoke() {
        // Uses the default_dispatcher key, not the io_dispatcher key that the error handler and
        // data store factories use, so a different registration is looked up.
        return new AdPlayerScope((CoroutineDispatcher) this.$this_registry.resolveService(new ServiceKey("default_dispatcher", Reflection.kotlinClass(CoroutineDispatcher.class))));
    }

    public ServiceProvider$initialize$1$151(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}

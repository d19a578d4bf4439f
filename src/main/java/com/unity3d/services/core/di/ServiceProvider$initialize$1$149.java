/*
 * Builds a StoreEventListenerFactory on top of a StoreWebViewEventSender taken from the captured
 * registry.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.services.store.StoreWebViewEventSender;
import com.unity3d.services.store.core.StoreEventListenerFactory;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$149 extends Lambda<StoreEventListenerFactory> implements Function0<StoreEventListenerFactory> {
    /**
     * Registry read for the event sender on every invoke.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final StoreEventListenerFactory invoke() {
        // The key names the concrete StoreWebViewEventSender class rather than an interface, and
        // the result is cast to that class before it is passed on.
        return new StoreEventListenerFactory((StoreWebViewEventSender) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(StoreWebViewEventSender.class))));
    }

    public ServiceProvider$initialize$1$149(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}

/*
 * Builds a StoreWebViewEventSender on top of the IEventSender resolved from the captured registry.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.services.core.webview.bridge.IEventSender;
import com.unity3d.services.store.StoreWebViewEventSender;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$147 extends Lambda<StoreWebViewEventSender> implements Function0<StoreWebViewEventSender> {
    /**
     * Registry read for the event sender each time invoke runs.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final StoreWebViewEventSender invoke() {
        // The lookup is keyed by the IEventSender interface with an empty name; a result that does
        // not implement it fails the cast.
        return new StoreWebViewEventSender((IEventSender) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(IEventSender.class))));
    }

    public ServiceProvider$initialize$1$147(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}

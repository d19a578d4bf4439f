/*
 * Builds a new ManagedService on every get() call from a context, a config and a store, each read
 * from its own provider at that moment.
 */
package com.ixvonix.lib;

import android.content.Context;

public final class ServiceFactory implements TypedSource {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<ServiceConfig> configProvider;
    public final InstanceProvider<SharedDependency> dependencyProvider;
    public final InstanceProvider<ServiceStore> storeProvider;

    public ServiceFactory(InstanceProvider contextProvider, InstanceProvider configProvider, StoreSource storeSource) {
        // The shared-dependency provider is fixed to the holder's singleton instead of being
        // passed in.
        SharedDependencyProvider sharedDependency = SharedDependencyProvider.Holder.INSTANCE;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeSource;
        this.dependencyProvider = sharedDependency;
    }

    @Override // com.ixvonix.lib.TypedSource
    public final Object get() {
        // Providers are queried once per call, in this order: context, config, store, then
        // dependency.
        Context context = this.contextProvider.get();
        ServiceConfig config = this.configProvider.get();
        ServiceStore store = this.storeProvider.get();
        SharedDependency dependency = this.dependencyProvider.get();
        return new ManagedService(context, config, store);
    }
}

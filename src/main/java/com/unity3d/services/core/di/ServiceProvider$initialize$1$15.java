/*
 * Hands DataStore creation to the module's privacyDataStore method, passing it the Android Context
 * and the io_dispatcher coroutine dispatcher from the registry.
 */
package com.unity3d.services.core.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import kotlinx.coroutines.CoroutineDispatcher;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.ixvonix.lib.StoreData;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$15 extends Lambda<DataStore<StoreData>> implements Function0<DataStore<StoreData>> {
    /**
     * Module whose privacyDataStore method builds the returned store.
     */
    public final UnityAdsModule $moduleInstance;
    /**
     * Registry that supplies the Context and the dispatcher.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final DataStore<StoreData> invoke() {
        // Context is keyed with an empty name and the dispatcher with io_dispatcher; both are
        // resolved on every call before the module method runs.
        return this.$moduleInstance.privacyDataStore((Context) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(Context.class))), (CoroutineDispatcher) this.$this_registry.resolveService(new ServiceKey("io_dispatcher", Reflection.kotlinClass(CoroutineDispatcher.class))));
    }

    public ServiceProvider$initialize$1$15(UnityAdsModule unityAdsModule, ServicesRegistry servicesRegistry) {
        super(0);
        this.$moduleInstance = unityAdsModule;
        this.$this_registry = servicesRegistry;
    }
}

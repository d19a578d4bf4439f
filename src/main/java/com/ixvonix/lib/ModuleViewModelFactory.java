/*
 * ViewModel factory that builds a ModuleViewModel from the application, module key and version
 * captured at construction. The requested class is only null-checked. create returns a
 * ModuleViewModel cast to T, so a request for any other ViewModel type fails with
 * ClassCastException where the caller uses the result.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class ModuleViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @NotNull
    public final Application application;

    @NotNull
    public final String moduleKey;
    public final int version;

    public ModuleViewModelFactory(@NotNull Application application, @NotNull String moduleKey, int version) {
        // Only moduleKey is checked here; application is annotated NotNull but passed through
        // unchecked.
        Intrinsics.checkNotNullParameter(moduleKey, "moduleKey");
        this.application = application;
        this.moduleKey = moduleKey;
        this.version = version;
    }

    @Override // androidx.lifecycle.ViewModelProvider.NewInstanceFactory, androidx.lifecycle.ViewModelProvider.Factory
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Application application = this.application;
        return (T) new ModuleViewModel(application, this.moduleKey, this.version);
    }
}

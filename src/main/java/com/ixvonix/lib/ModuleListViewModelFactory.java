/*
 * Supplies ModuleListViewModel to a ViewModelProvider, passing it the Application this factory was
 * built with.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the explorer tab's ModuleListViewModel. */
public final class ModuleListViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;

    public ModuleListViewModelFactory(@NonNull Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts any supertype that is requested, such as ViewModel itself;
        // any unrelated class gets IllegalArgumentException.
        if (modelClass.isAssignableFrom(ModuleListViewModel.class)) {
            return modelClass.cast(new ModuleListViewModel(application));
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}

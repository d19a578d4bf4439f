/*
 * Hands a ViewModelProvider the developer view model, built around the application this factory
 * was given.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the developer screen's view model for its application.
 */
public final class DeveloperViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public DeveloperViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype request, such as ViewModel itself, and cast
        // returns the developer model as that type.
        if (modelClass.isAssignableFrom(DeveloperViewModel.class)) {
            return modelClass.cast(new DeveloperViewModel(application));
        }
        // Any other class fails here instead of returning null.
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}

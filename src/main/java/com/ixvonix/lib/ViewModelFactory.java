/*
 * Creates ViewModels by delegating to the Android ViewModel factory bound to the stored
 * Application. This lets ViewModel classes whose constructor takes an Application be built, as
 * well as ones with a no-argument constructor.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @NotNull
    public final Application application;

    public ViewModelFactory(@NotNull Application application) {
        this.application = application;
    }

    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // getInstance returns the shared AndroidViewModelFactory for this application, and its
        // create passes the Application to AndroidViewModel subclasses and uses the no-argument
        // constructor for other ViewModels.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(modelClass);
    }
}

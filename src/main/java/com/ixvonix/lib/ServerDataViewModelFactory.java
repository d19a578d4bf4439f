/*
 * Lets ViewModelProvider build a ServerDataViewModel with the Application; any class it cannot be
 * assigned to is refused.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the ServerDataViewModel. */
public final class ServerDataViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public ServerDataViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // A request for ViewModel itself also passes this check and receives a
        // ServerDataViewModel; unrelated classes reach the exception below.
        if (modelClass.isAssignableFrom(ServerDataViewModel.class)) {
            return (T) new ServerDataViewModel(application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}

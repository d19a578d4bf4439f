package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds an UnlockTaskViewModel for the given application. */
public final class UnlockTaskViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @NonNull
    public final Application application;
    /** The caller's key (an event's id); the unlock records are shared by all events. */
    public final String key;

    public UnlockTaskViewModelFactory(@NonNull Application application) {
        this(application, null);
    }

    public UnlockTaskViewModelFactory(@NonNull Application application, String key) {
        this.application = application;
        this.key = key;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new UnlockTaskViewModel(application);
    }
}

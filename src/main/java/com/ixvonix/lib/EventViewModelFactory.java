/*
 * Lets a ViewModelProvider build an EventViewModel, which needs the application.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds an EventViewModel for the given application. */
public final class EventViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @NonNull
    public final Application application;

    public EventViewModelFactory(@NonNull Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and an EventViewModel is always returned, so this factory may only
        // be asked for that class; the cast to T is unchecked.
        return (T) new EventViewModel(application);
    }
}

/*
 * Lets ViewModelProvider build a SearchModel, whose constructor needs the Application; any other
 * requested class is refused with an exception.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the search screen's SearchModel with the application. */
public final class SearchViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public SearchViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel, which then
        // receives a SearchModel.
        if (modelClass.isAssignableFrom(SearchModel.class)) {
            return (T) new SearchModel(application);
        }
        throw new IllegalArgumentException("Unknown model " + modelClass.getName());
    }
}

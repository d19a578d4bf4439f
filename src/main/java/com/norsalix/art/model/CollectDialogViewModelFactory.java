/*
 * ViewModelProvider factory that builds a CollectDialogViewModel around the Application it was
 * given.
 */
package com.norsalix.art.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the CollectDialogViewModel of a task list screen. */
public class CollectDialogViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public CollectDialogViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The cast is unchecked: every request yields a CollectDialogViewModel, so only that
        // class, or a supertype of it, should be requested through this factory.
        return (T) new CollectDialogViewModel(application);
    }
}

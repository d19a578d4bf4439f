/*
 * ViewModelProvider factory that builds DiamondViewModel instances bound to the given Application
 * and rejects any other requested class.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes DiamondViewModel with the application. */
public class DiamondViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public DiamondViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts DiamondViewModel or any supertype of it, such as ViewModel;
        // asking for an unrelated model class throws IllegalArgumentException naming that class.
        if (modelClass.isAssignableFrom(DiamondViewModel.class)) {
            return (T) new DiamondViewModel(application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}

/*
 * Supplies the application to PromotionViewModel, whose constructor needs it, when a
 * ViewModelProvider asks for that model.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the PromotionViewModel of an application. */
public class PromotionViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public PromotionViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself, which
        // then gets a PromotionViewModel.
        if (modelClass.isAssignableFrom(PromotionViewModel.class)) {
            return (T) new PromotionViewModel(application);
        }
        // Any other class fails here rather than returning null.
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}

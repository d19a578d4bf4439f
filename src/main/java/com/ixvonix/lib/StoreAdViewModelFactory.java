/*
 * Supplies ViewModelProvider with a StoreAdViewModel built around the stored Application.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the promotion store's StoreAdViewModel with the application. */
public final class StoreAdViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;

    public StoreAdViewModelFactory(@NonNull Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and the result is cast unchecked to T, so this factory serves only
        // requests for StoreAdViewModel.
        return (T) new StoreAdViewModel(application);
    }
}

/*
 * Returns a new LoginViewModel bound to the stored application, whatever class is requested.
 * Because of the unchecked cast, asking for any other ViewModel class fails with
 * ClassCastException where the result is used.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the LoginViewModel. */
public final class LoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;

    public LoginViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new LoginViewModel(application);
    }
}

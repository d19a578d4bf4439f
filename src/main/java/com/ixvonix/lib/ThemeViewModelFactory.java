/*
 * Lets a ViewModelProvider build a ThemeViewModel, which needs a theme key that a no-argument
 * factory cannot pass.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds a ThemeViewModel for one theme key. */
public final class ThemeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @NonNull
    public final Application application;
    @NonNull
    public final String themeKey;

    public ThemeViewModelFactory(@NonNull Application application, @NonNull String themeKey) {
        this.application = application;
        this.themeKey = themeKey;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and a ThemeViewModel is always returned, so asking for any other
        // class gives a ClassCastException where the result is used.
        return (T) new ThemeViewModel(application, themeKey);
    }
}

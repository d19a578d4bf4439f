/*
 * Builds view models that need the Application. Whatever modelClass is requested, create returns a
 * new AdTicketViewModel built from the stored application.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class ViewModelFactory2 extends ViewModelProvider.NewInstanceFactory {
    @NotNull
    public final Application application;

    public ViewModelFactory2(@NotNull Application application) {
        this.application = application;
    }

    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The result is cast to T without checking that it matches modelClass.
        return (T) (new AdTicketViewModel(application));
    }
}

/*
 * Creates a UgcListViewModel for the stored application and page whatever class is asked for,
 * since create ignores modelClass. It therefore fits only where a UgcListViewModel is requested;
 * any other type fails with a ClassCastException where the result is used.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the UgcListViewModel of one page. */
public final class UgcListViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;
    public final int page;

    public UgcListViewModelFactory(Application application, int page) {
        this.application = application;
        this.page = page;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new UgcListViewModel(application, page);
    }
}

/*
 * Ignores modelClass and always returns a MyWorksViewModel for the page it was given. Because of
 * type erasure, the cast is only checked where the caller uses the result.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the MyWorksViewModel of one page. */
public final class MyWorksViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;
    public final int page;

    public MyWorksViewModelFactory(Application application, int page) {
        this.application = application;
        this.page = page;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new MyWorksViewModel(application, page);
    }
}

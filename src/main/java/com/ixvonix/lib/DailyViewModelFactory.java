/*
 * ViewModelProvider factory that builds a DailyViewModel with the stored application, dailyKey and
 * dailyTag, so each daily card gets a view model bound to its own key.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the DailyViewModel of one daily card. */
public final class DailyViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final String dailyKey;
    private final int dailyTag;

    public DailyViewModelFactory(Application application, String dailyKey, int dailyTag) {
        this.application = application;
        this.dailyKey = dailyKey;
        this.dailyTag = dailyTag;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Accepts DailyViewModel or any supertype of it; any other class throws
        // IllegalArgumentException naming that class.
        if (modelClass.isAssignableFrom(DailyViewModel.class)) {
            return (T) new DailyViewModel(application, dailyKey, dailyTag);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}

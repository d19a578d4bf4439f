/*
 * Builds a BadgeCountViewModel with the application and the badge kind fixed at construction.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the BadgeCountViewModel of one badge kind. */
public final class BadgeViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final int kind;

    public BadgeViewModelFactory(Application application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself still gets a
        // BadgeCountViewModel; any unrelated class falls through to the exception.
        if (modelClass.isAssignableFrom(BadgeCountViewModel.class)) {
            return (T) new BadgeCountViewModel(application, kind);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}

/*
 * Passes the application given at construction into each new BadgeQuestViewModel.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the BadgeQuestViewModel of the collected-badges page. */
public final class BadgeQuestViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public BadgeQuestViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored: every request yields a new BadgeQuestViewModel, so asking for
        // another class fails only with a ClassCastException where the result is used.
        return (T) new BadgeQuestViewModel(application);
    }
}

/*
 * Ignores modelClass and always builds a LibraryTaskListViewModel; cast throws ClassCastException
 * when any other ViewModel type is asked for.
 */
package com.ixvonix.lib;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the LibraryTaskListViewModel. */
public final class LibraryTaskListViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new LibraryTaskListViewModel());
    }
}

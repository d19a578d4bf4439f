/*
 * Builds TaskListViewModel instances for a ViewModelProvider from an application, a task list key,
 * a source label and an autoLoad flag, all fixed at construction. Both convenience constructors
 * derive these values and set autoLoad to false.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class TaskListViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @NotNull
    public final Application application;
    public final boolean autoLoad;
    @NotNull
    public final String from;
    @NotNull
    public final String taskListKey;

    // Bit 4 of the mask selects the default "gallery" source.
    public TaskListViewModelFactory(Application application, String taskListKey, String from, int mask) {
        // For example, mask 6 has the value-4 bit set and so uses "gallery", while mask 3 keeps
        // the given from.
        this(application, taskListKey, (mask & 4) != 0 ? "gallery" : from, false);
    }

    /** The local list of "my works" page (0 in progress, 1 finished). */
    public TaskListViewModelFactory(@NotNull Application application, int page) {
        // Any page other than 1, not only 0, is labelled "in progress"; page 1 gives the key
        // LOCAL_PREFIX followed by 1.
        this(application, TaskListViewModel.LOCAL_PREFIX + page, page == 1 ? "achieved" : "in progress", false);
    }

    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Ignores modelClass and always builds a TaskListViewModel, passing true as the fourth
        // argument; the cast to T is unchecked.
        return (T) new TaskListViewModel(this.application, this.taskListKey, this.from, true, this.autoLoad);
    }

    public TaskListViewModelFactory(@NotNull Application application, @NotNull String taskListKey, @NotNull String from, boolean autoLoad) {
        Intrinsics.checkNotNullParameter(taskListKey, "taskListKey");
        Intrinsics.checkNotNullParameter(from, "from");
        this.application = application;
        this.taskListKey = taskListKey;
        this.from = from;
        this.autoLoad = autoLoad;
    }
}

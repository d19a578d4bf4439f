/*
 * Lets a ViewModelProvider build a PaintingViewModel bound to one task id: the application and id
 * stored here go to the two-argument constructor, which starts loading that task at once.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes a PaintingViewModel that loads the task with the given id. */
public class PaintingViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final String taskId;

    public PaintingViewModelFactory(Application application, String taskId) {
        this.application = application;
        this.taskId = taskId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel; any other
        // class throws.
        if (modelClass.isAssignableFrom(PaintingViewModel.class)) {
            return (T) new PaintingViewModel(application, taskId);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}

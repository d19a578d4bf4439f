/*
 * Developer screen's view model: it keeps only the application handed to it and no state of its
 * own.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * The developer screen's view model.
 */
public final class DeveloperViewModel extends AndroidViewModel {
    public DeveloperViewModel(Application application) {
        super(application);
    }
}

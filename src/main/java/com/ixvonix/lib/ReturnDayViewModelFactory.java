package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/** Makes the ReturnDayViewModel (an AndroidViewModel built from the application). */
public final class ReturnDayViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public ReturnDayViewModelFactory(Application application) {
        super(application);
    }
}

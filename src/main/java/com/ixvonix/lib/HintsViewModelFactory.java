package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/** Makes the HintsViewModel (an AndroidViewModel built from the application). */
public final class HintsViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public HintsViewModelFactory(Application application) {
        super(application);
    }
}

package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/** Makes the NoticeViewModel (an AndroidViewModel built from the application). */
public final class NoticeViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public NoticeViewModelFactory(Application application) {
        super(application);
    }
}

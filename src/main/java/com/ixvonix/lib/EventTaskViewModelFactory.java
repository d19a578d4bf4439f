package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds an EventTaskViewModel for an event's list key and the screen showing it. */
public final class EventTaskViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @NonNull
    public final Application application;
    public final String key;
    public final String from;

    public EventTaskViewModelFactory(@NonNull Application application, String key, String from) {
        this.application = application;
        this.key = key;
        this.from = from;
    }

    /** Bit 4 of mask stands for the default source, "event". */
    public EventTaskViewModelFactory(@NonNull Application application, String key, String from, int mask) {
        this(application, key, (mask & 4) != 0 ? "event" : from);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new EventTaskViewModel(application, key, from);
    }
}

package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Events the main screen sends to its tabs (e.g. "refresh" after a sign-in or a sync). */
public class ActivityEventViewModel extends ViewModel {
    public final MutableLiveData<String> events = new MutableLiveData<>();

    public MutableLiveData<String> getEvents() {
        return events;
    }

    public void post(String event) {
        events.postValue(event);
    }
}

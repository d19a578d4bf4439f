package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Tells the tabs that the content (task lists) changed, so they reload when shown again. */
public class ContentViewModel extends ViewModel {
    private final MutableLiveData<Integer> state = new MutableLiveData<>();

    public LiveData<Integer> contentState() {
        return state;
    }

    /** Marks the content changed. */
    public void notifyChanged() {
        Integer v = state.getValue();
        state.postValue(v == null ? 1 : v + 1);
    }
}

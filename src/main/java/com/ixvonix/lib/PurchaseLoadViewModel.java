package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Whether an event purchase is in progress on the screen (its buttons wait meanwhile). */
public class PurchaseLoadViewModel extends ViewModel {
    private final MutableLiveData<Boolean> loadState = new MutableLiveData<>(Boolean.FALSE);

    public LiveData<Boolean> getLoadState() {
        return loadState;
    }

    public void setLoading(boolean loading) {
        loadState.setValue(loading);
    }
}

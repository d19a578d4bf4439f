package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/** The promotion store's reward video: whether one is ready to show. */
public final class StoreAdViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> adReady = new MutableLiveData<>(Boolean.FALSE);

    public StoreAdViewModel(@NonNull Application application) {
        super(application);
    }

    public void setAdReady(boolean ready) {
        adReady.setValue(ready);
    }
}

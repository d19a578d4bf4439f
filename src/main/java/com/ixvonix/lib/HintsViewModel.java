package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

/** The user's hint count (HintManager's store), for the library's header. */
public final class HintsViewModel extends AndroidViewModel {
    public final LiveData<Integer> hintsCount = HintManager.store.balance;

    public HintsViewModel(Application application) {
        super(application);
        HintManager.store.balance.postValue(HintManager.getHints());
    }
}

package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** Whether the seasonal (Christmas) promotion runs now, for the screens that show its entrances. */
public class PromotionViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> state = new MutableLiveData<>();

    public PromotionViewModel(@NonNull Application application) {
        super(application);
        refresh();
    }

    public LiveData<Boolean> getState() {
        return state;
    }

    /** Re-reads the promotion window (it may have opened or closed since). */
    public void refresh() {
        state.setValue(PromotionState.isChristmasActive());
    }
}

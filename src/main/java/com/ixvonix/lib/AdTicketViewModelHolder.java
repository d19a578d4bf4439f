package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

/** Whether the user holds an ad ticket (a free unlock), as LiveData for the screens. */
public class AdTicketViewModelHolder extends AndroidViewModel {
    public final LiveData<Boolean> state;

    public AdTicketViewModelHolder(@NonNull Application application) {
        super(application);
        state = Transformations.map(AdTicketStore.store.balance, count -> count != null && count > 0);
    }
}

package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

/** The hint tickets (HintManager's balance) for screens that grant hints. */
public class TicketViewModel extends AndroidViewModel {
    @NonNull
    public final Application application;
    /** True while the user holds at least one hint ticket. */
    public final MediatorLiveData<Boolean> ticketLiveData = new MediatorLiveData<>();

    public TicketViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        ticketLiveData.setValue(HintManager.getHints() > 0);
        ticketLiveData.addSource(HintManager.store.balance, count -> ticketLiveData.setValue(count != null && count > 0));
    }

    /** Adds count hint tickets (zero or less adds nothing); returns the new balance. */
    public int addTickets(int count) {
        if (count <= 0) return HintManager.getHints();
        return HintManager.addHints(count);
    }
}

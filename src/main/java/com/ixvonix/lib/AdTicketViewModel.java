package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

/** The ad-ticket balance (AdTicketStore) for screens: check, use and add tickets. */
public class AdTicketViewModel extends AndroidViewModel {
    public AdTicketViewModel(@NonNull Application application) {
        super(application);
    }

    /** The balance as it changes. */
    public LiveData<Integer> getTickets() {
        return AdTicketStore.store.balance;
    }

    public boolean hasTicket() {
        return AdTicketStore.getTickets() > 0;
    }

    /** Spends one ticket; false when there is none. */
    public boolean useTicket() {
        return AdTicketStore.spendTickets(1);
    }

    public int add(int count) {
        return AdTicketStore.addTickets(count);
    }
}

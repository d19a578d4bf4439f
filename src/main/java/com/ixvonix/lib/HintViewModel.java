package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;

/** The hint balance for reward screens; adding hints is adding hint tickets (HintManager). */
public class HintViewModel extends TicketViewModel {
    public HintViewModel(@NonNull Application application) {
        super(application);
    }

    /** Adds count hints; returns the new balance. */
    public int addHints(int count) {
        return addTickets(count);
    }
}

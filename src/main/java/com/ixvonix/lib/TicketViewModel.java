package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The hint tickets (HintManager's balance) for screens that grant hints. */
public class TicketViewModel extends AndroidViewModel {
    @NonNull
    public final Application application;
    /** True while the user holds at least one hint ticket. */
    public final MediatorLiveData<Boolean> ticketLiveData = new MediatorLiveData<>();
    /** The view models not cleared yet; each is told of the rewards granted after it was made. */
    private static final Set<TicketViewModel> LIVE = Collections.newSetFromMap(new WeakHashMap<>());
    /** The hints of the last reward granted through addTickets, by any screen. */
    public final MutableLiveData<Integer> rewardData = new MutableLiveData<>();
    /** The step of the hint-reward flow the screen is at (the main screen restores its start step). */
    public int phase;

    public TicketViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        ticketLiveData.setValue(HintManager.getHints() > 0);
        ticketLiveData.addSource(HintManager.store.balance, count -> ticketLiveData.setValue(count != null && count > 0));
        synchronized (LIVE) {
            LIVE.add(this);
        }
    }

    @Override
    protected void onCleared() {
        synchronized (LIVE) {
            LIVE.remove(this);
        }
    }

    /** Adds count hint tickets (zero or less adds nothing); returns the new balance. */
    public int addTickets(int count) {
        if (count <= 0) return HintManager.getHints();
        int balance = HintManager.addHints(count);
        synchronized (LIVE) {
            for (TicketViewModel model : LIVE) {
                model.rewardData.postValue(count);
            }
        }
        return balance;
    }

    public void updatePhase(int phase) {
        this.phase = phase;
    }
}

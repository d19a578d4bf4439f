package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ModuleDetailActivity;

/** A held ad ticket shows as a ticket mark on the locked pictures of the module screen. */
public final class AdTicketObserver implements Observer<Boolean> {
    public final ModuleDetailActivity activity;
    public final int kind;

    public AdTicketObserver(ModuleDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean hasTicket) {
        if (activity.isDestroyed()) return;
        activity.getPaintingTaskAdapter().setHideVideoLabel(Boolean.TRUE.equals(hasTicket) || activity.getSubscribed());
        activity.getPaintingTaskAdapter().notifyDataSetChanged();
    }
}

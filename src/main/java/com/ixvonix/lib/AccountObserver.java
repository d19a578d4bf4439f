package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.UgcListFragment;

/** A change of the account's sync state: once synced the UGC list is loaded again (ownership may change). */
public final class AccountObserver implements Observer<SyncState> {
    public final UgcListFragment fragment;
    public final int kind;

    public AccountObserver(UgcListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(SyncState state) {
        if (state != null && "SYNCED".equals(state.status) && fragment.ugcListViewModel != null) {
            fragment.ugcListViewModel.refresh();
        }
    }
}

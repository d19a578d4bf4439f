package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

/** The signed-in account's sync state, shared by the screens of one activity (PreferenceLogger's). */
public final class AccountViewModel extends ViewModel {
    public final LiveData<SyncState> loginState = PreferenceLogger.syncState;
}

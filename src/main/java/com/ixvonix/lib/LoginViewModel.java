package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Account panel of "my works": the sign-in/sync state (shared with PreferenceLogger) and the
 * number of items synced so far in the running sync.
 */
public final class LoginViewModel extends AndroidViewModel {
    public final Lazy<MutableLiveData<SyncState>> loginState = LazyKt.lazy(() -> PreferenceLogger.syncState);
    public final Lazy<MutableLiveData<Integer>> syncResult = LazyKt.lazy(() -> new MutableLiveData<>(0));

    public LoginViewModel(Application application) {
        super(application);
    }

    /** Called by the sync as it goes: count items are up to date. */
    public void onSyncProgress(int count) {
        syncResult.getValue().postValue(count);
    }
}

package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Where a reload of the daily pictures is asked for: each refresh bumps refreshRequests, and the
 * daily lists reload their view model when the count moves past the one they last saw (force: the
 * user asked for it).
 */
public final class DailyRepository {
    private static final MutableLiveData<Integer> requests = new MutableLiveData<>(0);
    private static int count;

    private DailyRepository() {
    }

    public static synchronized void refresh(boolean force) {
        count++;
        requests.postValue(count);
    }

    /** The number of refreshes asked for so far. */
    public static LiveData<Integer> refreshRequests() {
        return requests;
    }
}

/*
 * Each refresh first posts LOADING carrying the last known value, then fetches on a worker thread.
 * It then posts SUCCESS with the new data, or ERROR with the old data, so observers keep a time to
 * show throughout.
 */
package com.ixvonix.lib;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.ServerData;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

/** The server's time (api/v1/server/time), so daily unlocks follow the server's clock, not the device's. */
public final class ServerDataRepository {
    private static final String TAG = "ServerDataRepository";
    /**
     * This static worker thread is shared by every repository instance, so requests run one at a
     * time in the order refresh was called.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    public final MutableLiveData<Resource<ServerData>> data = new MutableLiveData<>();

    /** Loads the server's time again; the last value stays while loading or on failure. */
    public void refresh() {
        final ServerData last = data.getValue() != null ? data.getValue().data : null;
        data.postValue(new Resource<>(ResourceStatus2.LOADING, last, null));
        IO.execute(() -> {
            try {
                Response<ResultData<ServerData>> response = RequestManager.getApi().getServerData().execute();
                ResultData<ServerData> body = response.body();
                // An HTTP error, an empty body and a body without data all become one IOException,
                // so they take the same ERROR path below.
                if (!response.isSuccessful() || body == null || body.data == null) {
                    throw new java.io.IOException("no server time: " + response.code());
                }
                data.postValue(new Resource<>(ResourceStatus2.SUCCESS, body.data, null));
            } catch (Exception e) {
                Log.w(TAG, "loading the server time failed", e);
                data.postValue(new Resource<>(ResourceStatus2.ERROR, last, e.getMessage()));
            }
        });
    }
}

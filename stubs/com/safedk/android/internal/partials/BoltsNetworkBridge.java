// Stand-in for SafeDK's network bridge of the 'bolts' SDK (com.safedk.android.internal.partials),
// which SafeDK's build plugin puts around network calls. SafeDK is not served; the call is made
// as written.
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;

public final class BoltsNetworkBridge {
    private BoltsNetworkBridge() {
    }

    /** Enqueues the Retrofit call with its callback. */
    public static <T> void retrofitCall_enqueue(Call<T> call, Callback<T> callback) {
        Logger.d("BoltsNetwork|SafeDK: Partial-Network> retrofitCall_enqueue");
        call.enqueue(callback);
    }
}

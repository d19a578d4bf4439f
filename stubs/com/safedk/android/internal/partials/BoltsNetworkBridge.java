// Stand-in for SafeDK's network bridge of the 'bolts' SDK (com.safedk.android.internal.partials),
// which SafeDK's build plugin puts around network calls. SafeDK is not served; the call is made
// as written. Its callback is answered on the main thread, where Retrofit answers on a phone (off
// a phone, Retrofit answers on OkHttp's thread, and the callbacks touch views).
package com.safedk.android.internal.partials;

import android.os.Handler;
import android.os.Looper;

import com.safedk.android.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BoltsNetworkBridge {
    private BoltsNetworkBridge() {
    }

    /** Enqueues the Retrofit call; its callback runs on the main thread. */
    public static <T> void retrofitCall_enqueue(Call<T> call, Callback<T> callback) {
        Logger.d("BoltsNetwork|SafeDK: Partial-Network> retrofitCall_enqueue");
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                main.post(() -> callback.onResponse(c, response));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                main.post(() -> callback.onFailure(c, t));
            }
        });
    }
}

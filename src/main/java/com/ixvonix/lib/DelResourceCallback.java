package com.ixvonix.lib;

import android.content.Context;
import android.util.Log;

import com.norsalix.art.request.ResultData;

import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the ids of withdrawn pictures (getDelResource): they join BlockResManager's set and
 * are kept in "prefBlockedResSet" for the next launch. A failed request leaves both as they are.
 */
public final class DelResourceCallback implements Callback<ResultData<List<String>>> {
    private final Context context;

    public DelResourceCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onResponse(Call<ResultData<List<String>>> call, Response<ResultData<List<String>>> response) {
        ResultData<List<String>> body = response.body();
        if (!response.isSuccessful() || body == null || body.data == null) {
            return;
        }
        BlockResManager.blockedResSet.addAll(body.data);
        SetPrefsKt.putStringSet(context, "prefBlockedResSet", new HashSet<>(BlockResManager.blockedResSet));
    }

    @Override
    public void onFailure(Call<ResultData<List<String>>> call, Throwable t) {
        Log.w("BlockResManager", "getDelResource failed: " + t);
    }
}

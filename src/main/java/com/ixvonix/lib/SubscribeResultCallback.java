package com.ixvonix.lib;

import com.norsalix.art.request.ResultData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs how a designer subscribe or unsubscribe request ended. The local followed set is already
 * written before the request, so nothing else depends on the answer.
 */
public final class SubscribeResultCallback implements Callback<ResultData<Object>> {
    public final String action;

    public SubscribeResultCallback(String action) {
        this.action = action;
    }

    @Override
    public void onResponse(Call<ResultData<Object>> call, Response<ResultData<Object>> response) {
        LogUtils.debug("SubscribeDesignerButton", action + " onResponse " + response.code());
    }

    @Override
    public void onFailure(Call<ResultData<Object>> call, Throwable t) {
        LogUtils.debug("SubscribeDesignerButton", action + " onFailure " + t);
    }
}

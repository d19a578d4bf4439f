/*
 * Declares two form-encoded POSTs that follow or unfollow a designer for a user; each sends userId
 * and designerId and returns an untyped ResultData envelope.
 */
package com.norsalix.art.request;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Following designers.
 */
public interface SubscribeApi {
    @FormUrlEncoded
    @POST("api/v1/designer/subscribe")
    Call<ResultData<Object>> subscribe(@Field("userId") String userId, @Field("designerId") String designerId);

    @FormUrlEncoded
    @POST("api/v1/designer/unsubscribe")
    Call<ResultData<Object>> unsubscribe(@Field("userId") String userId, @Field("designerId") String designerId);
}

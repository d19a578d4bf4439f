/*
 * Callbacks a VAST view raises to its host: orientation requests, clicks, completion, finish,
 * failure to show and being shown. Every method receives the view and its request, and only
 * onShowFailed allows the request to be null.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.vast.activity.VastView;

public interface VastViewListener {

    void onOrientationRequested(@NonNull VastView vastView, @NonNull VastRequest vastRequest, int requestedOrientation);

    void onClick(@NonNull VastView vastView, @NonNull VastRequest vastRequest,
                 @NonNull ClickCallback clickThroughUri, @Nullable String clickTrackingUri);

    void onComplete(@NonNull VastView vastView, @NonNull VastRequest vastRequest);

    void onFinish(@NonNull VastView vastView, @NonNull VastRequest vastRequest, boolean isLastVideo);

    void onShowFailed(@NonNull VastView vastView, @Nullable VastRequest vastRequest,
                      @NonNull VastError vastError);

    void onShown(@NonNull VastView vastView, @NonNull VastRequest vastRequest);

}

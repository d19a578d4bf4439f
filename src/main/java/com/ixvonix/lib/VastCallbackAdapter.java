/*
 * Turns VAST load results into calls on a fullscreen ad callback: success reports the ad as
 * loaded, and failure reports either expiry or a mapped error.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import io.bidmachine.unified.UnifiedFullscreenAdCallback;
import io.bidmachine.utils.IabUtils;

public final class VastCallbackAdapter implements VastLoadListener {

    @NonNull
    private final UnifiedFullscreenAdCallback callback;

    public VastCallbackAdapter(@NonNull UnifiedFullscreenAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onVastLoaded(@NonNull VastRequest vastRequest) {
        callback.onAdLoaded();
    }

    @Override
    public void onVastLoadFailed(@NonNull VastRequest vastRequest, @NonNull VastError reason) {
        // Only error code 6 is reported as expiry, and it gets no load-failed call; every other
        // code goes through IabUtils.mapError.
        if (reason.code == 6) {
            callback.onAdExpired();
        } else {
            callback.onAdLoadFailed(IabUtils.mapError(reason));
        }
    }

}

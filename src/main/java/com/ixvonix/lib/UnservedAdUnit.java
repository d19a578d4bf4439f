/*
 * Base for full-screen units that can never fill: load records a start and reports a no-fill
 * failure at once, show reports not-ready, and isLoaded stays false, so callers always end in
 * their failure paths.
 */
package com.ixvonix.lib;

import android.app.Activity;

import androidx.annotation.Nullable;

/** A full-screen unit of an ad SDK this build does not carry: it never holds an ad. */
public abstract class UnservedAdUnit extends FullscreenAdUnit {
    protected UnservedAdUnit(String adId, boolean needSupportDynamicPrice) {
        super(adId, needSupportDynamicPrice);
    }

    @Override
    public void load(Activity activity, @Nullable AdRegistry.AdCallback2 listener) {
        markLoadStarted();
        // The failure goes through the usual failure handler, so it runs like a real no-fill.
        handleLoadFailed(activity, UnlockAdLoader.NO_FILL, listener);
    }

    @Override
    public void show(Activity activity, @Nullable AdRegistry.AdCallback2 listener) {
        if (listener != null) {
            // The not-ready error goes through onAdLoadFailed; a null listener gets nothing.
            listener.onAdLoadFailed(UnlockAdLoader.NOT_READY);
        }
    }

    @Override
    public void loadAd(Activity activity) {
        markLoadStarted();
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void release() {
    }
}

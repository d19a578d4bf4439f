/*
 * Relays full-screen ad events to an optional AdRegistry.AdCallback2 and logs each one under the
 * c6 tag. When callback is null the relay is skipped, but the owner-side work still runs.
 * Dismissal clears the owner's interstitialAd, sets adValue to 0 and preloads the next ad for the
 * same activity; a failure to show also clears the ad but preloads nothing.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.jetbrains.annotations.NotNull;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final AdRegistry.AdCallback2 callback;
    public final TaskDetailDialog owner;

    @Override
    public final void onAdClicked() {
        int mode = TaskDetailDialog.mode;
        Log.d("c6", "Ad was clicked.");
        AdRegistry.AdCallback2 callback = this.callback;
        if (callback != null) {
            callback.onAdClicked();
        }

    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int mode = TaskDetailDialog.mode;
        Log.d("c6", "Ad dismissed fullscreen content.");
        // Drops the owner's reference to the ad that was just closed before anything else runs.
        this.owner.interstitialAd = null;
        AdRegistry.AdCallback2 callback = this.callback;
        if (callback != null) {
            callback.onAdClosed();
        }

        // The same owner is used as an AdLoaderBase, so adValue is reset on that object before
        // preload(activity) starts loading the next ad.
        AdLoaderBase loader = this.owner;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "activity");
        loader.adValue = 0.0D;
        this.owner.preload(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        int mode = TaskDetailDialog.mode;
        Log.e("c6", "Ad failed to show fullscreen content.");
        // Unlike dismissal, no reload follows here; only the callback hears about it, via
        // onAdLoadFailed with the error's message.
        this.owner.interstitialAd = null;
        AdRegistry.AdCallback2 callback = this.callback;
        if (callback != null) {
            callback.onAdLoadFailed(adError.getMessage());
        }

    }

    @Override
    public final void onAdImpression() {
        int mode = TaskDetailDialog.mode;
        Log.d("c6", "Ad recorded an impression.");
        AdRegistry.AdCallback2 callback = this.callback;
        if (callback != null) {
            callback.onAdImpression();
        }

    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int mode = TaskDetailDialog.mode;
        Log.d("c6", "Ad showed fullscreen content.");
        AdRegistry.AdCallback2 callback = this.callback;
        if (callback != null) {
            callback.onAdShown();
        }

        // The owner is told the ad was shown after the callback has been notified.
        this.owner.onAdShown();
    }

    public FullScreenAdCallback(Activity activity, AdRegistry.AdCallback2 callback, TaskDetailDialog owner) {
        this.callback = callback;
        this.owner = owner;
        this.activity = activity;
    }
}

/*
 * Relays MAX load results for an interstitial while it loads; AdInterstitialUnit installs it in
 * load and replaces it in show. A failure passes the error message and the caller's callback to
 * the unit's handleLoadFailed. A success notifies the callback first and then runs the unit's
 * handleLoaded. Click and display events are accepted with no effect at this stage.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import org.jetbrains.annotations.NotNull;

public final class InterstitialLoadListener implements MaxAdListener {
    public InterstitialLoadListener(Activity activity, AdRegistry.AdCallback2 listener, AdInterstitialUnit adUnit) {
        this.adUnit = adUnit;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onAdLoadFailed(@NotNull String adUnitId, @NotNull MaxError error) {
        Intrinsics.checkNotNull(adUnitId, "adUnitId");
        Intrinsics.checkNotNull(error, "error");
        // The callback is not called here; the unit receives it together with the message.
        adUnit.handleLoadFailed(activity, error.getMessage(), listener);
    }

    @Override
    public final void onAdLoaded(@NotNull MaxAd maxAd) {
        Intrinsics.checkNotNull(maxAd, "maxAd");
        var listener = this.listener;
        if (listener != null) {
            // The callback hears of the load before the unit updates its own state.
            listener.onAdLoaded(maxAd);
        }
        adUnit.handleLoaded();
    }

    @Override
    public final void onAdClicked(@NotNull MaxAd ad) {
        Intrinsics.checkNotNull(ad, "ad");
    }

    @Override
    public final void onAdDisplayFailed(@NotNull MaxAd ad, @NotNull MaxError error) {
        Intrinsics.checkNotNull(ad, "ad");
        Intrinsics.checkNotNull(error, "error");
    }

    @Override
    public final void onAdDisplayed(@NotNull MaxAd ad) {
        Intrinsics.checkNotNull(ad, "ad");
    }

    @Override
    public final void onAdHidden(@NotNull MaxAd ad) {
        Intrinsics.checkNotNull(ad, "ad");
    }

    public final AdInterstitialUnit adUnit;
    public final Activity activity;
    public final AdRegistry.AdCallback2 listener;
}

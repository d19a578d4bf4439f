/*
 * Maps MAX events during display of an interstitial onto the caller's callback; AdInterstitialUnit
 * sets it just before showAd. A display failure is reported through onAdLoadFailed with the
 * error's text, and display produces onAdShown followed by onAdImpression. Hiding reports
 * onAdClosed, zeroes the unit's price and hands the activity to handleClosed. Load events that
 * arrive while it is installed are forwarded unchanged.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import org.jetbrains.annotations.NotNull;

public final class InterstitialShowListener implements MaxAdListener {
    public InterstitialShowListener(Activity activity, AdRegistry.AdCallback2 listener, AdInterstitialUnit adUnit) {
        this.listener = listener;
        this.adUnit = adUnit;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked(@NotNull MaxAd ad) {
        Intrinsics.checkNotNull(ad, "ad");
        var listener = this.listener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public final void onAdDisplayFailed(@NotNull MaxAd ad, @NotNull MaxError error) {
        Intrinsics.checkNotNull(ad, "ad");
        Intrinsics.checkNotNull(error, "error");
        var listener = this.listener;
        if (listener != null) {
            // Display failures reuse the load-failure callback and pass the whole error string
            // rather than only its message.
            listener.onAdLoadFailed(error.toString());
        }
    }

    @Override
    public final void onAdDisplayed(@NotNull MaxAd ad) {
        Intrinsics.checkNotNull(ad, "ad");
        var listener = this.listener;
        if (listener != null) {
            // The single display event produces both callbacks, shown first and impression second.
            listener.onAdShown();
        }
        listener = this.listener;
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public final void onAdHidden(@NotNull MaxAd ad) {
        Intrinsics.checkNotNull(ad, "ad");
        var listener = this.listener;
        if (listener != null) {
            listener.onAdClosed();
        }
        BaseAdUnit baseUnit = adUnit;
        Intrinsics.checkNotNull(activity, "activity");
        // The price field lives on BaseAdUnit and is cleared before handleClosed runs.
        baseUnit.price = 0.0;
        adUnit.handleClosed(activity);
    }

    @Override
    public final void onAdLoadFailed(@NotNull String adUnitId, @NotNull MaxError error) {
        Intrinsics.checkNotNull(adUnitId, "adUnitId");
        Intrinsics.checkNotNull(error, "error");
        var listener = this.listener;
        if (listener != null) {
            listener.onAdLoadFailed(error.toString());
        }
    }

    @Override
    public final void onAdLoaded(@NotNull MaxAd ad) {
        Intrinsics.checkNotNull(ad, "ad");
        var listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    public final AdRegistry.AdCallback2 listener;
    public final AdInterstitialUnit adUnit;
    public final Activity activity;
}

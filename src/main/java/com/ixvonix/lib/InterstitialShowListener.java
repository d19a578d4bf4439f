package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import org.jetbrains.annotations.NotNull;

/**
 * Installed by show(). It turns MAX display callbacks into the caller's display, impression,
 * click, error and dismiss events.
 */
public final class InterstitialShowListener implements MaxAdListener {
    public InterstitialShowListener(Activity activity, AdRegistry.AdCallback2 listener, AdInterstitialUnit adUnit) {
        this.listener = listener;
        this.adUnit = adUnit;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked(@NotNull MaxAd ad) {
        Preconditions.checkNotNull(ad, "ad");
        var listener = this.listener;
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public final void onAdDisplayFailed(@NotNull MaxAd ad, @NotNull MaxError error) {
        Preconditions.checkNotNull(ad, "ad");
        Preconditions.checkNotNull(error, "error");
        var listener = this.listener;
        if (listener != null) {
            listener.onError(error.toString());
        }
    }

    @Override
    public final void onAdDisplayed(@NotNull MaxAd ad) {
        Preconditions.checkNotNull(ad, "ad");
        var listener = this.listener;
        if (listener != null) {
            listener.onDisplay();
        }
        // A single onAdDisplayed callback yields both display and impression for the caller.
        listener = this.listener;
        if (listener != null) {
            listener.onImpression();
        }
    }

    @Override
    public final void onAdHidden(@NotNull MaxAd ad) {
        Preconditions.checkNotNull(ad, "ad");
        var listener = this.listener;
        if (listener != null) {
            listener.onDismiss();
        }
        BaseAdUnit baseUnit = adUnit;
        // Throws if the unit was built without an activity.
        Preconditions.checkNotNull(activity, "activity");
        // The price resets to zero on close, because the shown ad has been used up; this happens
        // before the unit handles the close.
        baseUnit.price = 0.0;
        adUnit.handleClosed(activity);
    }

    @Override
    public final void onAdLoadFailed(@NotNull String adUnitId, @NotNull MaxError error) {
        Preconditions.checkNotNull(adUnitId, "adUnitId");
        Preconditions.checkNotNull(error, "error");
        var listener = this.listener;
        if (listener != null) {
            listener.onError(error.toString());
        }
    }

    @Override
    public final void onAdLoaded(@NotNull MaxAd ad) {
        Preconditions.checkNotNull(ad, "ad");
        var listener = this.listener;
        if (listener != null) {
            listener.onLoad(ad);
        }
    }

    public final AdRegistry.AdCallback2 listener;
    public final AdInterstitialUnit adUnit;
    public final Activity activity;
}

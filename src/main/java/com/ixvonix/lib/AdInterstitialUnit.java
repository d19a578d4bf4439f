/*
 * Wraps one MAX interstitial for a fullscreen ad unit and drives its lifecycle. load either reuses
 * a ready ad built for the same activity, or destroys the old ad, builds a fresh one with an
 * InterstitialLoadListener and a revenue listener, and then calls loadAd. When a placement id is
 * present, that call waits for a DTB bid request whose outcome is attached to the ad as a local
 * extra parameter. show swaps in an InterstitialShowListener before displaying, so load events and
 * show events reach the caller through different listeners. The ad field is the shared state:
 * release nulls it, and every method checks it for null.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdInterstitialUnit extends FullscreenAdUnit {
    public AdInterstitialUnit(@NotNull String adId, boolean needSupportDynamicPrice) {
        super(adId, needSupportDynamicPrice);
        Intrinsics.checkNotNull(adId, "adId");
    }


    @Override
    public final void load(@NotNull Activity activity, @Nullable AdRegistry.AdCallback2 listener) {
        Intrinsics.checkNotNull(activity, "activity");
        // A ready ad is reused only when it was created for this same activity; a ready ad tied to
        // another activity falls through and is rebuilt.
        if (isLoaded()) {
            Activity maxActivity = null;
            var maxInterstitialAd = this.ad;
            if (maxInterstitialAd != null) {
                maxActivity = maxInterstitialAd.getActivity();
            }
            if (Intrinsics.areEqual(maxActivity, activity)) {
                if (listener != null) {
                    listener.onAdLoaded(this.ad);
                }
                return;
            }
        }

        // A blank id fails before release is called, so an existing ad is left in place.
        if (StringUtils2.isBlank(adId)) {
            if (listener != null) {
                listener.onAdLoadFailed("ad id is blank");
            }
            return;
        }

        // Destroys the previous ad first, so the unit holds at most one MAX instance.
        release();
        var ad = new MaxInterstitialAd(adId, activity);
        // The load listener is attached before any loadAd call; show later replaces it with the
        // show listener.
        ad.setListener(new InterstitialLoadListener(activity, listener, this));
        ad.setRevenueListener(LazyDelegates.getRevenueListener());
        this.ad = ad;

        var adRequest = new DTBAdRequest();
        var amazonPlacementId = "";
        // With no placement id the mediation load starts immediately; otherwise a DTB interstitial
        // bid is fetched first, and both success and failure still continue to loadAd.
        if (amazonPlacementId.length() == 0) {
            loadAd(activity);
        } else {
            DTBAdSize slot = new DTBAdSize.DTBInterstitialAdSize(amazonPlacementId);
            adRequest.setSizes(slot);
            adRequest.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(@NotNull AdError adError) {
                    Intrinsics.checkNotNull(adError, "adError");
                    // Reads the field at callback time, because release or a new load may have
                    // replaced or cleared the ad while the bid was in flight.
                    var ad = AdInterstitialUnit.this.ad;
                    if (ad != null) {
                        ad.setLocalExtraParameter("amazon_ad_error", adError);
                    }
                    loadAd(activity);
                }

                @Override
                public void onSuccess(@NotNull DTBAdResponse dtbAdResponse) {
                    Intrinsics.checkNotNull(dtbAdResponse, "dtbAdResponse");
                    var ad = AdInterstitialUnit.this.ad;
                    if (ad != null) {
                        ad.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                    }
                    loadAd(activity);
                }
            });
        }
    }

    @Override
    public final void show(@NotNull Activity activity, @Nullable AdRegistry.AdCallback2 listener) {
        Intrinsics.checkNotNull(activity, "activity");
        var ad = this.ad;
        if (ad != null) {
            InterstitialShowListener intershowListener = new InterstitialShowListener(activity, listener, this);
            ad.setListener(intershowListener);
            // show does not check isReady first; the only guard is that an ad object exists.
            ad.showAd(activity);
            markShown();
        }
    }

    @Override
    public final void loadAd(@NotNull Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
        markLoadStarted();
        var ad = this.ad;
        if (ad != null) {
            ad.loadAd();
        }
    }

    @Override
    public final boolean isLoaded() {
        var ad = this.ad;
        return ad != null && ad.isReady();
    }

    @Override
    public final void release() {
        var ad = this.ad;
        if (ad != null) {
            ad.destroy();
        }
        this.ad = null;
    }

    /**
     * The current MAX ad, or null before the first load and after release.
     */
    @Nullable
    public MaxInterstitialAd ad;
}

/*
 * Relays Google Mobile Ads banner events to a callback that is supplied as a ScarBannerAdHandler.
 * Each event has its own forwarding method. On a failed load, the ad view is first detached from
 * its container, so an empty banner is not left on screen.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public final class BannerAdForwarder extends AdListenerBase {
    /**
     * Receives every forwarded event. The constructor assigns it the handler that was passed in.
     */
    public final BannerAdCallback adCallback;
    public final BannerHolder bannerHolder;
    /**
     * Listener to register with the ad view. Each override calls super first and then the matching
     * callback method.
     */
    public final AdListener adListener = new AdListener() {
        @Override // com.google.android.gms.ads.AdListener
        public final void onAdClicked() {
            super.onAdClicked();
            BannerAdForwarder.this.adCallback.onAdClicked();
        }

        @Override // com.google.android.gms.ads.AdListener
        public final void onAdClosed() {
            super.onAdClosed();
            BannerAdForwarder.this.adCallback.onAdClosed();
        }

        @Override // com.google.android.gms.ads.AdListener
        public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // The view is removed only when both the container and the view are set, so a banner
            // that was never added, or was already cleared, is skipped without a null dereference.
            BannerHolder holder = BannerAdForwarder.this.bannerHolder;
            ViewGroup viewGroup = holder.container;
            if (viewGroup != null && holder.adView != null) {
                viewGroup.removeView(holder.adView);
            }
            // The error object is reduced to its code and message before it reaches the callback.
            BannerAdForwarder.this.adCallback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
        }

        @Override // com.google.android.gms.ads.AdListener
        public final void onAdImpression() {
            super.onAdImpression();
            BannerAdForwarder.this.adCallback.onAdImpression();
        }

        @Override // com.google.android.gms.ads.AdListener
        public final void onAdLoaded() {
            super.onAdLoaded();
            BannerAdForwarder.this.adCallback.onAdLoaded();
        }

        @Override // com.google.android.gms.ads.AdListener
        public final void onAdOpened() {
            super.onAdOpened();
            BannerAdForwarder.this.adCallback.onAdOpened();
        }
    };

    public BannerAdForwarder(ScarBannerAdHandler scarBannerAdHandler, BannerHolder holder) {
        this.adCallback = scarBannerAdHandler;
        this.bannerHolder = holder;
    }
}

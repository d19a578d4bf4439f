package com.ixvonix.lib;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * One ad unit of an ad space: its id, whether it takes a dynamic (bid) price, the price of the ad
 * it holds, and the load/show bookkeeping its SDK callbacks report.
 */
public abstract class BaseAdUnit {
    public final String adId;
    public final boolean needSupportDynamicPrice;
    /** Revenue of the loaded ad; reset to 0 once it has been shown. */
    public double price;
    /** When the current load started and when an ad last arrived or was shown (ms; 0 when never). */
    public long loadStartedAt;
    public long loadedAt;
    public long shownAt;
    @Nullable
    public String lastError;

    protected BaseAdUnit(String adId, boolean needSupportDynamicPrice) {
        this.adId = adId;
        this.needSupportDynamicPrice = needSupportDynamicPrice;
    }

    public abstract void load(Activity activity, @Nullable AdRegistry.AdCallback2 listener);

    public abstract void show(Activity activity, @Nullable AdRegistry.AdCallback2 listener);

    /** Asks the SDK for an ad (after any bidding). */
    public abstract void loadAd(Activity activity);

    public abstract boolean isLoaded();

    /** Frees the SDK ad. */
    public abstract void release();

    public void markLoadStarted() {
        loadStartedAt = System.currentTimeMillis();
        lastError = null;
    }

    public void markShown() {
        shownAt = System.currentTimeMillis();
    }

    public void handleLoaded() {
        loadedAt = System.currentTimeMillis();
    }

    /** The load failed: the caller hears the message and the SDK ad is freed. */
    public void handleLoadFailed(Activity activity, @Nullable String message, @Nullable AdRegistry.AdCallback2 listener) {
        lastError = message;
        release();
        if (listener != null) {
            listener.onAdLoadFailed(message);
        }
    }

    /** The shown ad was closed: it is used up, so it is freed. */
    public void handleClosed(Activity activity) {
        release();
    }
}

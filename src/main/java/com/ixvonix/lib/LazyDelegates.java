package com.ixvonix.lib;

import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

/** Listeners shared by the ad units, built once. */
public final class LazyDelegates {
    private LazyDelegates() {
    }

    /** Reports each paid MAX impression ("ad_revenue" with its unit). */
    public static final Lazy<MaxAdRevenueListener> revenueListener = LazyKt.lazy(() -> (MaxAdRevenueListener) ad -> {
        Bundle bundle = BundleFactory.bundleOf("unit", ad.getAdUnitId());
        EventTrackerHolder.Reporter.reportEvent(bundle, "ad_revenue");
    });

    public static MaxAdRevenueListener getRevenueListener() {
        return revenueListener.getValue();
    }
}

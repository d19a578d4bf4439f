// Stand-in for the AppLovin MAX native ad view (SDK not served): no native ad loads, so clicks do nothing.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    public static void b(MaxNativeAd ad, View clicked) {
    }
}

// Stand-in for the AppLovin MAX native ad (SDK not served): no native ad loads.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}

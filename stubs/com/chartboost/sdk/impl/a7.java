// Stand-in for the Chartboost SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.chartboost.sdk.impl;

public class a7 {
    public static void a(com.chartboost.sdk.callbacks.InterstitialCallback callback, com.chartboost.sdk.ads.Interstitial ad) {}
    public static void b(com.chartboost.sdk.callbacks.InterstitialCallback callback, com.chartboost.sdk.ads.Interstitial ad) {}
}

// Stand-in for the Chartboost SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.chartboost.sdk.impl;

public class o1 {
    public static void d(com.chartboost.sdk.callbacks.BannerCallback callback, com.chartboost.sdk.ads.Banner ad) {}
    public static void e(com.chartboost.sdk.callbacks.BannerCallback callback, com.chartboost.sdk.ads.Banner ad) {}
    public static void c(com.chartboost.sdk.callbacks.BannerCallback callback, com.chartboost.sdk.ads.Banner ad) {}
}

// Stand-in for the Chartboost SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.chartboost.sdk.impl;

public class m9 {
    public static void a(com.chartboost.sdk.callbacks.RewardedCallback callback, com.chartboost.sdk.ads.Rewarded ad) {}
    public static void b(com.chartboost.sdk.callbacks.RewardedCallback callback, com.chartboost.sdk.ads.Rewarded ad) {}
}

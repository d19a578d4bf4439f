// Stand-in for the AppLovin SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.applovin.mediation.adapters;

public class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener target, com.applovin.sdk.AppLovinAd ad) {}
}

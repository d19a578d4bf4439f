// Stand-in for the AppLovin SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
    public static Object x(com.applovin.impl.tl value) { return null; }
    public static Object a(AppLovinNativeAdImpl target, org.json.JSONArray value) { return null; }
}

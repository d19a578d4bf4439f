// Stand-in for the HyBid (PubNative) SDK (not served): only what this app's code names; no ad or SDK work happens.
package net.pubnative.lite.sdk.interstitial.activity;

public class VastInterstitialActivity extends android.app.Activity {
    public static void e(VastInterstitialActivity target) {}
    public static void d(VastInterstitialActivity target) {}
}

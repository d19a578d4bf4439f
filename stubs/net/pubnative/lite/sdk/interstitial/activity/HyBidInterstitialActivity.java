// Stand-in for the HyBid (PubNative) SDK (not served): only what this app's code names; no ad or SDK work happens.
package net.pubnative.lite.sdk.interstitial.activity;

public class HyBidInterstitialActivity extends android.app.Activity {
    public void closeButtonClicked() { finish(); }
}

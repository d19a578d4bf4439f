// Stand-in for the HyBid (PubNative) SDK (not served): only what this app's code names; no ad or SDK work happens.
package net.pubnative.lite.sdk.rewarded.activity;

public class VastRewardedActivity extends android.app.Activity {
    public static void d(VastRewardedActivity target) {}
}

// Stand-in for the HyBid (PubNative) SDK (not served): only what this app's code names; no ad or SDK work happens.
package net.pubnative.lite.sdk.viewability;

public class ViewabilityManager {
    public static void a(ViewabilityManager target, android.app.Application application) {}
}

// Stand-in for the HyBid (PubNative) SDK (not served): only what this app's code names; no ad or SDK work happens.
package net.pubnative.lite.sdk;

public class TopicManager {
    public static void a(TopicManager target, java.util.List topics) {}
}

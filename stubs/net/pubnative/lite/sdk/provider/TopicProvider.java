// Stand-in for the HyBid (PubNative) SDK (not served): only what this app's code names; no ad or SDK work happens.
package net.pubnative.lite.sdk.provider;

public class TopicProvider {
    public interface Callback {
        void onResult(java.util.List topics);
    }
}

// Stand-in for the HyBid (PubNative) SDK (not served): only what this app's code names; no ad or SDK work happens.
package net.pubnative.lite.sdk.db;

public class DBManager {
    public void nukeTable() {}
}

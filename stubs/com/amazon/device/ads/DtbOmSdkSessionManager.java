// Stand-in for the Amazon APS ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.amazon.device.ads;

public class DtbOmSdkSessionManager {
    public void addFriendlyObstruction(android.view.View view, com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose purpose) {}
    public static void d(DtbOmSdkSessionManager target) {}
}

// Stand-in for the Unity Ads SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager target) {}
    public static void b(BiddingBaseManager target, String value) {}
}

// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.rendering.ad.fullscreen;

public class FullScreenAd {
    public static void k(FullScreenAd target) {}
    public static void l(FullScreenAd target) {}
    public static void n(FullScreenAd target) {}
}

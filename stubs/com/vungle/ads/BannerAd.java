// Stand-in for the Vungle (Liftoff) SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.vungle.ads;

public class BannerAd {
    public static void c(BannerAd target, VungleError error) {}
}

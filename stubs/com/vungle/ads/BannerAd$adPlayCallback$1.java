// Stand-in for the Vungle (Liftoff) SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.vungle.ads;

public class BannerAd$adPlayCallback$1 {
    public static void e(BannerAd target) {}
    public static void f(BannerAd target) {}
}

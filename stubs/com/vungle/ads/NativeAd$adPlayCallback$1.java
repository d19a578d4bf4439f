// Stand-in for the Vungle (Liftoff) SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.vungle.ads;

public class NativeAd$adPlayCallback$1 {
    public static void c(NativeAd target) {}
    public static void e(NativeAd target) {}
    public static void f(NativeAd target) {}
}

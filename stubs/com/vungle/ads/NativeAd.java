// Stand-in for NativeAd of an ad SDK (HyBid / Smaato / Vungle) (SDK not served): its view is never shown, as no ad loads, so its click handlers do nothing.
package com.vungle.ads;

import android.view.View;

public class NativeAd {
    public static void d(NativeAd target, View clicked) {
    }

    public static void e(NativeAd target, View clicked) {
    }

    public static void c(NativeAd target, View clicked) {
    }
}

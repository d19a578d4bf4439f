// Stand-in for HyBidEndCardView of an ad SDK (HyBid / Smaato / Vungle) (SDK not served): its view is never shown, as no ad loads, so its click handlers do nothing.
package net.pubnative.lite.sdk.views.endcard;

import android.view.View;

public class HyBidEndCardView {
    public static void b(HyBidEndCardView target, View clicked) {
    }

    public static void d(HyBidEndCardView target, View clicked) {
    }

    public static void a(HyBidEndCardView target, View clicked) {
    }

    public static void c(HyBidEndCardView target, net.pubnative.lite.sdk.vpaid.CloseButtonListener listener) {
    }
}

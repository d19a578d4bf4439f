// Stand-in for HyBidCTAView of an ad SDK (HyBid / Smaato / Vungle) (SDK not served): its view is never shown, as no ad loads, so its click handlers do nothing.
package net.pubnative.lite.sdk.views.cta;

import android.view.View;

public class HyBidCTAView {
    public static void a(HyBidCTAView target, View clicked) {
    }

    public static void b(HyBidCTAView target, View clicked) {
    }
}

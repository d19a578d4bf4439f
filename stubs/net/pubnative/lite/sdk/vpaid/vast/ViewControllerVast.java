// Stand-in for ViewControllerVast of an ad SDK (HyBid / Smaato / Vungle) (SDK not served): its view is never shown, as no ad loads, so its click handlers do nothing.
package net.pubnative.lite.sdk.vpaid.vast;

import android.view.View;

public class ViewControllerVast {
    public static void a(ViewControllerVast target, View clicked) {
    }

    public static void b(ViewControllerVast target, View clicked) {
    }
}

// Stand-in for the Verve/PubNative HyBid SDK ad model (SDK not served): no ad is ever loaded, so its click handlers have nothing to do.
package net.pubnative.lite.sdk.models;

import android.view.View;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public class Ad {
    public static void a(PNAPIContentInfoView view, View clicked) {
    }

    public static void b(PNAPIContentInfoView view, ContentInfoIconAction action, View clicked) {
    }

    public static void d(PNAPIContentInfoView view, ContentInfoIconAction action, View clicked) {
    }
}

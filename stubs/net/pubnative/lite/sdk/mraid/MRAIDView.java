// Stand-in for MRAIDView of an ad SDK (HyBid / Smaato / Vungle) (SDK not served): its view is never shown, as no ad loads, so its click handlers do nothing.
package net.pubnative.lite.sdk.mraid;

import android.view.View;

public class MRAIDView {
    public static void b(MRAIDView target, View clicked) {
    }

    public interface OnExpandCreativeFailListener {
        void onExpandFailed();
    }
}

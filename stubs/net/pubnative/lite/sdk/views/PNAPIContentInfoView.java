// Stand-in for the HyBid SDK ad-choices icon view (SDK not served): never shown, as no ad loads.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PNAPIContentInfoView extends FrameLayout {
    public PNAPIContentInfoView(Context context) {
        super(context);
    }

    public static void a(PNAPIContentInfoView view, View clicked) {
    }

    public static void c(PNAPIContentInfoView view, View clicked) {
    }
}

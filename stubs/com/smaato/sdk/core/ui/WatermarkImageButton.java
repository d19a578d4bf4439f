// Stand-in for WatermarkImageButton of an ad SDK (HyBid / Smaato / Vungle) (SDK not served): its view is never shown, as no ad loads, so its click handlers do nothing.
package com.smaato.sdk.core.ui;

import android.view.View;

public class WatermarkImageButton {
    public static void a(WatermarkImageButton target, View clicked) {
    }
}

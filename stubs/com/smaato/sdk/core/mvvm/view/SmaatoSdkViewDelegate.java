// Stand-in for SmaatoSdkViewDelegate of an ad SDK (HyBid / Smaato / Vungle) (SDK not served): its view is never shown, as no ad loads, so its click handlers do nothing.
package com.smaato.sdk.core.mvvm.view;

import android.view.View;

public class SmaatoSdkViewDelegate {
    public static void b(SmaatoSdkViewDelegate target, View clicked) {
    }
}

// Stand-in for an InMobi SDK ad view (not served): no ad is shown, so its click handler does nothing.
package com.inmobi.media;

import android.view.View;

public class i9 {
    public static void a(i9 view, View clicked) {
    }
}

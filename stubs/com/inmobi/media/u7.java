// Stand-in for an InMobi SDK ad view (not served): no ad is shown, so its click handler does nothing.
package com.inmobi.media;

import android.view.View;

public class u7 {
    public static void a(u7 view, View clicked) {
    }
}

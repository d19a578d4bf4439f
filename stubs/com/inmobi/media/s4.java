// Stand-in for an InMobi SDK ad view (not served): no ad is shown, so its click handler does nothing.
package com.inmobi.media;

import android.view.View;

public class s4 {
    public static void a(s4 view, View clicked) {
    }
}

// Stand-in for a BidMachine SDK player view helper (SDK not served): no video ad plays.
package io.bidmachine.media3.ui;

import android.view.View;

public class b {
    public static void k(b target, View clicked) {
    }

    public static void e(b target, android.animation.ValueAnimator animator) {
    }

    public static void j(b target) {
    }
}

// Stand-in for the BidMachine SDK video player controls (SDK not served): no video ad plays.
package io.bidmachine.media3.ui;

import android.view.View;

public class PlayerControlView {
    public static void a(PlayerControlView target, View clicked) {
    }

    public static class b {
        public static void f(b target, View clicked) {
        }
    }

    public static class e {
        public static void a(e target, View clicked) {
        }
    }
}

// Stand-in for AppLovin MAX's mediation debugger test-mode screen (SDK not served): no debugger here.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

public class a {
    /** The screen's click handlers; the debugger is never shown, so there is nothing to do. */
    public static void a(a screen, View view) {
    }

    public static void b(a screen, View view) {
    }

    public static void c(a screen, View view) {
    }

    public static void d(a screen, View view) {
    }
}

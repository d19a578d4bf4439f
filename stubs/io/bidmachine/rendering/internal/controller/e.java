// Stand-in for a BidMachine SDK ad controller (SDK not served): no ad is rendered, so clicks do nothing.
package io.bidmachine.rendering.internal.controller;

import android.view.View;

public class e {
    public static void b(io.bidmachine.rendering.internal.adform.a form, View clicked) {
    }
}

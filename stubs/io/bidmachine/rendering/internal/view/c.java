// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.rendering.internal.view;

public class c {
    public static void a(c target, android.view.View clicked) {}
}

// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.rendering.ad.view;

public class AdView {
    public static void l(AdView target) {}
}

// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.rendering.internal.adform.video;

public class a {
    public static void g(a target) {}
}

// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.rendering.internal.controller;

public class b {
    public static void a(b target, io.bidmachine.rendering.model.AdPhaseParams params) {}
}

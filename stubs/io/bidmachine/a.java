// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine;

public class a {
    public static void a(a target) {}

    public static class d {
        public static void b(io.bidmachine.utils.BMError error, io.bidmachine.AdProcessCallback callback) {}
    }
}

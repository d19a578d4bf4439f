// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.ads.networks.gam;

public class GAMLoader {

    public static class b {
        public static void a(b loader, io.bidmachine.AdsFormat format, c callback) {}
    }

    public static class c {
    }
}

// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.media3.exoplayer;

public class MediaSourceList {

    public static class a {
        public static void d(a target, android.util.Pair pair, Exception error) {}
    }
}

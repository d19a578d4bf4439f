// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.media3.exoplayer.source.ads;

public class AdsMediaSource {

    public static class c {
        public static void a(c target, io.bidmachine.media3.common.AdPlaybackState state) {}
    }
}

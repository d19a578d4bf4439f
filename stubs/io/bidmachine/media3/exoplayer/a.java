// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.media3.exoplayer;

public class a {
    public static void g(Object playbackInfo, io.bidmachine.media3.common.Player.Listener listener) {}
    public static void j(Object playbackInfo, io.bidmachine.media3.common.Player.Listener listener) {}
    public static void o(io.bidmachine.media3.common.TrackSelectionParameters parameters, io.bidmachine.media3.common.Player.Listener listener) {}
    public static void A(Object playbackInfo, io.bidmachine.media3.common.Player.Listener listener) {}
    public static void v(io.bidmachine.media3.common.MediaMetadata metadata, io.bidmachine.media3.common.Player.Listener listener) {}
    public static void t(a target, Object update) {}

    public static class c {
        public static void c(io.bidmachine.media3.common.text.CueGroup cueGroup, io.bidmachine.media3.common.Player.Listener listener) {}
        public static void h(io.bidmachine.media3.common.Metadata metadata, io.bidmachine.media3.common.Player.Listener listener) {}
    }
}

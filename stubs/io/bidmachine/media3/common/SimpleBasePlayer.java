// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.media3.common;

public class SimpleBasePlayer {
    public static void o(MediaMetadata metadata, Player.Listener listener) {}
    public static void L(SimpleBasePlayer target, Object stateFuture) {}
}

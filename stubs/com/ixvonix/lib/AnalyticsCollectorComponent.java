// Stand-in for ExoPlayer's DefaultAnalyticsCollector (bundled by ad SDKs; not served): the
// analytics listener of an ad's video player, built from the player's clock. No video plays here.
package com.ixvonix.lib;

public class AnalyticsCollectorComponent {
    public final PlayerClock clock;

    public AnalyticsCollectorComponent(PlayerClock clock) {
        this.clock = clock;
    }
}

// Stand-in for ExoPlayer's DefaultAnalyticsCollector (bundled by ad SDKs; not served): the
// analytics listener of an ad's video player, built from the player's clock. No video plays here.
package com.ixvonix.lib;

import android.util.SparseArray;

public class AnalyticsCollectorComponent {
    public final PlayerClock clock;
    /** The latest event time of each event flag, handed to listeners with the flags of an event. */
    public final SparseArray<Object> eventTimes = new SparseArray<>();

    public AnalyticsCollectorComponent(PlayerClock clock) {
        this.clock = clock;
    }
}

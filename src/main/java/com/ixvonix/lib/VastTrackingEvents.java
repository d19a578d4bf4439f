/*
 * Holds the VAST tracking URL lists for one ad and sends the start list through the tracker
 * returned by VastTrackerProvider.
 */
package com.ixvonix.lib;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VastTrackingEvents {
    public @Nullable List<String> startUrls;
    public @Nullable List<String> endUrls;
    public final @Nullable List<String> errorUrls;
    @NotNull
    public final VastEventTracker vastTracker;

    public VastTrackingEvents(List startUrls, List endUrls, List errorUrls) {
        // A null tracker fails the check below with an exception, so the object is never built
        // without one.
        VastEventTrackerImpl tracker = VastTrackerProvider.get();
        Intrinsics.checkNotNullParameter(tracker, "vastTracker");
        this.startUrls = startUrls;
        this.endUrls = endUrls;
        this.errorUrls = errorUrls;
        this.vastTracker = tracker;
    }

    // Sends the start urls once, then forgets them.
    public final void sendStartUrls() {
        // A null list, whether never given or already sent, makes this call do nothing.
        List<String> startUrls = this.startUrls;
        if (startUrls != null) {
            VastEventTracker.DefaultImpls.track(this.vastTracker, startUrls, null, 14);
            this.startUrls = null;
        }
    }
}

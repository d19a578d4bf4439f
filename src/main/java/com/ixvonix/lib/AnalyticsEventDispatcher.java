/*
 * Adapts one stored event time and event id to two listener-callback interfaces, forwarding each
 * callback to a static handler together with the listener it receives.
 */
package com.ixvonix.lib;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatcher implements com.applovin.impl.hc.a, ListenerSet.Event {
    public final int eventId;
    public final Object eventTime;

    public AnalyticsEventDispatcher(Object obj, int i) {
        this.eventTime = obj;
        this.eventId = i;
    }

    /**
     * Each path casts the stored event time to its own type, so an instance built for one path
     * throws ClassCastException if used on the other.
     */
    @Override
    public final void a(Object obj) {
        com.applovin.impl.r0.b0((com.applovin.impl.s0.a) this.eventTime, this.eventId, (com.applovin.impl.s0) obj);
    }

    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.p0((AnalyticsListener.EventTime) this.eventTime, this.eventId, (AnalyticsListener) obj);
    }
}

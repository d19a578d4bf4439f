// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.media3.exoplayer.analytics;

public class DefaultAnalyticsCollector {
    public static void M(AnalyticsListener.EventTime eventTime, AnalyticsListener listener) {}

    public static void y(AnalyticsListener.EventTime eventTime, io.bidmachine.media3.exoplayer.DecoderCounters counters, AnalyticsListener listener) {}
}

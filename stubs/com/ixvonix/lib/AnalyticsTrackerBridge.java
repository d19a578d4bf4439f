// Stand-in for the BidMachine SDK's analytics network tracker (not served), as the app's
// dispatchers name it: hands a tracked network event to a listener. No SDK work happens.
package com.ixvonix.lib;

public final class AnalyticsTrackerBridge {
    private AnalyticsTrackerBridge() {
    }

    public interface Listener {
        void onNetworkEvent(io.bidmachine.analytics.tracker.network.e event);

        static void dispatch(Listener listener, io.bidmachine.analytics.tracker.network.e event) {
            listener.onNetworkEvent(event);
        }
    }
}

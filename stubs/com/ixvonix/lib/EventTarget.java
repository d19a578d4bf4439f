// Stand-in for an event listener of an ad SDK's bundled player library (not served; the app's copy
// names it EventTarget): is handed events by its dispatcher. No ad or SDK work happens.
package com.ixvonix.lib;

public interface EventTarget {
    void onEvent(EventData event);

    /** Posts events to one target. */
    class Dispatcher {
        public final EventTarget target;

        public Dispatcher(EventTarget target) {
            this.target = target;
        }
    }
}

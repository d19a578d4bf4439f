// Stand-in for a component of an ad SDK's bundled library (not served; the app's copy names it
// ServiceHolder): dispatches to its callback when flagged. No ad or SDK work happens.
package com.ixvonix.lib;

public class ServiceHolder {
    public Object callback;
    /** Pending-work bits; the two low bits request a dispatch. */
    public int flags;

    public void dispatch() {
        flags = 0;
    }

    /** A posted reference to its holder (outer). */
    public static class SlotRef {
        public final ServiceHolder outer;

        public SlotRef(ServiceHolder outer) {
            this.outer = outer;
        }
    }
}

// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.media3.common;

public interface Player {

    public interface Listener {
    }

    public static class Commands {
        public static Bundleable a(android.os.Bundle bundle) { return null; }
    }
}

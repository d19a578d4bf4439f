// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.media3.exoplayer.scheduler;

public class RequirementsWatcher {

    public interface Listener {
        void onRequirementsStateChanged(io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher requirementsWatcher, int notMetRequirements);
    }

    public static class c {
        public static void a(c target) {}
        public static void b(c target) {}
    }
}

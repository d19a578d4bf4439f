// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.media3.exoplayer.offline;

public class DownloadManager {
    public static void b(DownloadManager target, io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher watcher, int notMetRequirements) {}
}

// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.media3.exoplayer.offline;

public class DownloadHelper {
    public static void c(DownloadHelper target, Callback callback) {}

    public interface Callback {
    }
}

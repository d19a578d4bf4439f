// Stand-in for Fetch2's FileDownloaderDelegate (the Fetch2 download library is not served): passes
// a file downloader's progress on to the download listener. No download happens here.
package com.ixvonix.lib;

public class DownloadDelegate {
    public final DownloadEventListener listener;
    public final DownloadProfile profile;
    public final boolean retryOnNetworkGain;
    public final int progressReportingInterval;

    public DownloadDelegate(DownloadEventListener listener, DownloadProfile profile, boolean retryOnNetworkGain, int progressReportingInterval) {
        this.listener = listener;
        this.profile = profile;
        this.retryOnNetworkGain = retryOnNetworkGain;
        this.progressReportingInterval = progressReportingInterval;
    }
}

// Stand-in for Fetch2's ParallelFileDownloaderImpl (the Fetch2 download library is not served): a
// download split into slices fetched side by side, as the app's dispatchers name it. No download
// happens here.
package com.ixvonix.lib;

import com.tonyodev.fetch2.database.DownloadInfo;

public class SliceDownloader {
    /** Fetch2's Logger, as used here. */
    public interface Logger {
        void error(String message, Throwable throwable);
    }

    public final Object lock = new Object();
    public final DownloadInfo info = new DownloadInfo();
    public HttpDownloader downloader;
    /** Passed to the downloader so it can stop a request early. */
    public Object interruptMonitor;
    public volatile boolean terminated;
    public volatile boolean interrupted;
    /** True when the server did not tell the content length. */
    public boolean lengthUnknown;
    public OutputWriter outputWriter;
    /** Minimum time between progress reports, in nanoseconds. */
    public long progressInterval;
    public FileDownloaderCallbacks.Delegate delegate;
    public long bytesPerSecond;
    public long downloadedBytes;
    public Logger logger;
    public Throwable throwable;
    public int finishedSlices;
    /** Where the slices' progress files are kept. */
    public String tempDir;

    public DownloadInfo downloadInfo() {
        return info;
    }
}

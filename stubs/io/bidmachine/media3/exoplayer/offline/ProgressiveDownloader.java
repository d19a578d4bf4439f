// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.media3.exoplayer.offline;

public class ProgressiveDownloader {
    public static void a(ProgressiveDownloader target, long contentLength, long bytesCached, long newBytesCached) {}
}

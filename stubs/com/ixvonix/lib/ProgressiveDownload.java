// Stand-in for ExoPlayer's ProgressiveDownloader (bundled by ad SDKs; not served), as the app's
// dispatchers name it. Nothing is downloaded here.
package com.ixvonix.lib;

public class ProgressiveDownload implements ContentDownloader {
    /** Told of progress while a download runs, or null. */
    public ContentDownloader.ProgressListener listener;
}

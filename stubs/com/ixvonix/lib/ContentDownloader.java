// Stand-in for ExoPlayer's Downloader (bundled by ad SDKs; not served), as the app's dispatchers
// name it. Nothing is downloaded here.
package com.ixvonix.lib;

public interface ContentDownloader {
    /** Told of a download's progress. */
    interface ProgressListener {
    }
}

// Stand-in for ExoPlayer's DownloadManager (bundled by ad SDKs; not served), as the app's
// dispatchers name it. Nothing is downloaded here.
package com.ixvonix.lib;

import android.os.Handler;

public class DownloadCoordinator {
    /** How far a download got (ExoPlayer's DownloadProgress). */
    public static final class Progress {
        public volatile long bytesDownloaded;
        public volatile float percentDownloaded;
    }

    /** One running download (DownloadManager.Task); messages about it go to handler. */
    public static final class ActiveTask implements ContentDownloader.ProgressListener {
        public final Progress progress = new Progress();
        public long contentLength = -1;
        public Handler handler;
    }
}

// Stand-in for Fetch2's DownloadManagerImpl (the Fetch2 download library is not served): starts and
// tracks the file downloaders of one namespace. No download happens here.
package com.ixvonix.lib;

import android.content.Context;

import com.tonyodev.fetch2.Download;

import java.util.HashMap;
import java.util.Map;

public class DownloadManagerImpl {
    /** Fetch2's Logger. */
    public interface Logger {
        void d(String message);

        void e(String message, Throwable throwable);
    }

    /** Sends the completion broadcast when a download ends. */
    public interface CompletionNotifier {
        void notifyCompletion();
    }

    /** The manager's fixed settings. */
    public static class Settings {
        public DownloadProfile profile;
    }

    public final Object lock = new Object();
    public final Map<Integer, FileDownloader> activeDownloads = new HashMap<>();
    public final DownloadRegistry registry = new DownloadRegistry();
    public final Settings settings = new Settings();
    public DownloadEventListener listener;
    public boolean retryEnabled;
    public int reportInterval;
    public Logger logger;
    public CompletionNotifier completionNotifier;
    public Context context;
    public String namespace;
    /** Makes the downloader for a download. */
    public FileDownloaderFactory downloaderFactory;

    /** Fetch2's FileDownloader factory. */
    public interface FileDownloaderFactory {
        FileDownloader create(Download download);
    }

    public FileDownloader getDownloader(Download download) {
        return downloaderFactory.create(download);
    }

    public void removeDownload(Download download) {
        synchronized (lock) {
            activeDownloads.remove(download.getId());
        }
        synchronized (registry.lock) {
            registry.downloads.remove(download.getId());
        }
    }
}

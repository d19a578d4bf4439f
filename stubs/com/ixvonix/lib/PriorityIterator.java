// Stand-in for Fetch2's PriorityListProcessorImpl (the Fetch2 download library is not served): walks
// the queued downloads by priority and starts those the network allows, as the app's dispatchers
// name it. No download happens here.
package com.ixvonix.lib;

import android.content.Context;

import com.tonyodev.fetch2.Download;

import java.util.Collections;
import java.util.List;

public class PriorityIterator {
    /** Fetch2's DownloadManager, as used here. */
    public interface DownloadStarter {
        boolean hasCapacity();

        boolean contains(int downloadId);

        boolean start(Download download);
    }

    /** Fetch2's FetchDatabaseManagerWrapper, as used here. */
    public interface DownloadDatabase {
        List<Download> getPendingDownloadsSorted(int prioritySort);
    }

    /** Fetch2's DownloadProvider. */
    public static class DownloadProvider {
        public DownloadDatabase database = prioritySort -> Collections.emptyList();
    }

    /** Fetch2's NetworkInfoProvider. */
    public static class NetworkInfoProvider {
        public final Context context;

        public NetworkInfoProvider(Context context) {
            this.context = context;
        }

        public boolean isNetworkAvailable() {
            return NetworkUtils.hasActiveNetwork(context);
        }
    }

    /** Fetch2's FetchListener, as used here. */
    public interface WaitingListener {
        void onWaitingNetwork(Download download);
    }

    /** Fetch2's ListenerCoordinator. */
    public static class ListenerCoordinator {
        public WaitingListener mainListener = download -> { };
    }

    /** Fetch2's Logger, as used here. */
    public interface Logger {
        void error(Throwable throwable);

        void debug(String message);
    }

    public final Object lock = new Object();
    public DownloadStarter downloadManager;
    public DownloadProvider downloadProvider = new DownloadProvider();
    public NetworkInfoProvider networkInfoProvider;
    public ListenerCoordinator listenerCoordinator = new ListenerCoordinator();
    public Logger logger;
    /** The network type set for all downloads; 1 means each download's own type. */
    public int globalNetworkType = 1;
    public int prioritySort;
    /** Wait before the next pass, in milliseconds. */
    public long backOffTime = 500L;
    public volatile boolean stopped = true;
    public volatile boolean paused;

    public boolean canProcess() {
        return !stopped && !paused;
    }

    /** Runs the next pass after backOffTime. */
    public void scheduleNext() {
    }
}

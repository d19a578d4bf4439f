package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * Download client front: asks its handler whether downloads are active and reports the answer on
 * the UI thread (UiActionRunnable opcode 14, then ActiveStateRunnable).
 */
public class FetchClient {
    public interface DownloadHandler {
        /** True while a download runs (including queued ones when includeAdded). */
        boolean hasActiveDownloads(boolean includeAdded);
    }

    public interface ActiveStateListener {
        void onActiveStateChanged(boolean hasActiveDownloads, boolean hasActiveDownloadsIncludingAdded);
    }

    public final Object lock = new Object();
    public final DownloadHandler downloadHandler;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public ActiveStateListener activeStateListener;

    public FetchClient(DownloadHandler downloadHandler) {
        this.downloadHandler = downloadHandler;
    }
}

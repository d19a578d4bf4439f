package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;

/** Told about one download (ActionRunnable kind 8). */
public interface DownloadCallback {
    void onDownload(Download download);
}

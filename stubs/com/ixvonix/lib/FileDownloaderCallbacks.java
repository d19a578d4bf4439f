// Stand-in for Fetch2's FileDownloader callbacks (the Fetch2 download library is not served). No
// download happens here.
package com.ixvonix.lib;

import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.DownloadBlockInfo;

public final class FileDownloaderCallbacks {
    private FileDownloaderCallbacks() {
    }

    /** Told of a download's progress (FileDownloader.Delegate). */
    public interface Delegate {
        void onBlockUpdated(DownloadInfo download, DownloadBlockInfo block, long bytesPerSecond);
    }
}

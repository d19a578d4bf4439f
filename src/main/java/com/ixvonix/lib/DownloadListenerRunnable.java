/*
 * Defers a cancel or pause notification for one download to a DownloadEventListener: run calls
 * onCancelled when opcode is 0 and onPaused for every other opcode, such as 1 or 5.
 */
package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;

public final class DownloadListenerRunnable implements Runnable {
    public final Download download;
    public final DownloadEventListener listener;
    public final int opcode;

    public DownloadListenerRunnable(DownloadEventListener listener, Download download, int opcode) {
        this.opcode = opcode;
        this.listener = listener;
        this.download = download;
    }

    @Override
    public final void run() {
        // The opcode is fixed at construction, so one instance always delivers the same event.
        switch (this.opcode) {
            case 0: {
                DownloadEventListener target = (DownloadEventListener)this.listener;
                Download download = this.download;
                // Checks that the stored download is non-null before the listener sees it, and the
                // pause branch below repeats the same check.
                Intrinsics.checkNotNullParameter(download, "$download");
                target.onCancelled(download);
                return;
            }
            default: {
                DownloadEventListener target = (DownloadEventListener)this.listener;
                Download download = this.download;
                Intrinsics.checkNotNullParameter(download, "$download");
                target.onPaused(download);
                return;
            }

        }
    }
}

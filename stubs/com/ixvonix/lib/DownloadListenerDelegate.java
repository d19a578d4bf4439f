// Stand-in for Fetch2's download listener coordination (the Fetch2 download library is not
// served): told when a download changes. No download happens here.
package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;

public interface DownloadListenerDelegate {
    void onDownloadChanged(Download download);
}

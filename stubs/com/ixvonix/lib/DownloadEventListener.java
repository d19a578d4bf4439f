// Stand-in for Fetch2's FetchListener (the Fetch2 download library is not served): told of the
// events of downloads, as the app names it. No download happens here.
package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;

public interface DownloadEventListener {
    default void onCancelled(Download download) {
    }

    default void onPaused(Download download) {
    }
}

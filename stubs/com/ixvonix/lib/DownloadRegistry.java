// Stand-in for Fetch2's DownloadManagerCoordinator (the Fetch2 download library is not served): the
// file downloaders running, by download id. No download happens here.
package com.ixvonix.lib;

import java.util.HashMap;
import java.util.Map;

public class DownloadRegistry {
    public final Object lock = new Object();
    public final Map<Integer, FileDownloader> downloads = new HashMap<>();
}

// Stand-in for Fetch2's request helpers (FetchUtils; the Fetch2 download library is not served).
// No download happens here.
package com.ixvonix.lib;

import com.tonyodev.fetch2.database.DownloadInfo;

import java.io.File;

public final class RequestFactory {
    private RequestFactory() {
    }

    /** The request for info's download starting at rangeStart (Fetch2's getRequestForDownload). */
    public static HttpDownloader.Request createRequest(DownloadInfo info, long rangeStart, long rangeEnd, String method, int segment, int defaults) {
        return new HttpDownloader.Request(null, rangeStart);
    }

    /** Path of the file that holds a slice's progress. */
    public static String slicePath(int downloadId, int position, String tempDir) {
        return tempDir + File.separator + downloadId + "." + position + ".data";
    }
}

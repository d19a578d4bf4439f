// Stand-in for Fetch2's FetchException (the Fetch2 download library is not served): why a download
// failed.
package com.ixvonix.lib;

public class DownloadException extends RuntimeException {
    public DownloadException(String message) {
        super(message);
    }
}

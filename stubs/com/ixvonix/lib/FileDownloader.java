// Stand-in for Fetch2's FileDownloader (the Fetch2 download library is not served): downloads one
// file, reporting to its delegate. No download happens here.
package com.ixvonix.lib;

public interface FileDownloader extends Runnable {
    void setDelegate(DownloadDelegate delegate);
}

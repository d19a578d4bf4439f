// Stand-in for Fetch2's download queue processor (the Fetch2 download library is not served):
// starts the next queued download. No download happens here.
package com.ixvonix.lib;

public interface DownloadQueueWorker {
    void processNext();
}

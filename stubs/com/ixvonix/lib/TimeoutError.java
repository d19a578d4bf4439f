// Stand-in for ExoPlayer's ExoTimeoutException (bundled by ad SDKs; not served): an operation of
// an ad's video player timed out. No video plays here.
package com.ixvonix.lib;

public final class TimeoutError extends RuntimeException {
    /** Which operation timed out (1 = release). */
    public final int timeoutOperation;

    public TimeoutError(int timeoutOperation) {
        super(timeoutOperation == 1 ? "Player release timed out." : "Undefined timeout.");
        this.timeoutOperation = timeoutOperation;
    }
}

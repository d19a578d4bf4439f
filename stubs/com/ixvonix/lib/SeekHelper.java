// Stand-in for ExoPlayer's BinarySearchSeeker (bundled by ad SDKs; not served), as the app's
// dispatchers name it. No media plays here.
package com.ixvonix.lib;

public class SeekHelper {
    /** Turns a seek time into the value the binary search compares (a sample index, for FLAC). */
    public interface TimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}

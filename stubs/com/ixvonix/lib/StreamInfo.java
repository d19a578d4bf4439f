// Stand-in for ExoPlayer's FlacStreamMetadata (bundled by ad SDKs; not served), as the app's
// dispatchers name it. No media plays here.
package com.ixvonix.lib;

public class StreamInfo {
    public final int sampleRate;
    public final long totalSamples;

    public StreamInfo(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}

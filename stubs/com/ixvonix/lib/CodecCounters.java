// Stand-in for ExoPlayer's DecoderCounters (bundled by ad SDKs; not served): decoder statistics of
// an ad's video player. No video plays here.
package com.ixvonix.lib;

public class CodecCounters {
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}

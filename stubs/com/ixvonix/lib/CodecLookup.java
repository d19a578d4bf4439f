// Stand-in for ExoPlayer's MediaCodecUtil (bundled by ad SDKs; not served), as the app's
// dispatchers name it. No media plays here.
package com.ixvonix.lib;

import java.util.regex.Pattern;

public final class CodecLookup {
    /** An "avc1.PPCCLL"-style codec string. */
    public static final Pattern CODEC_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    private CodecLookup() {
    }

    /** Ranks decoders: higher scores are preferred. */
    public interface ScoreProvider<T> {
        int getScore(T decoder);
    }
}

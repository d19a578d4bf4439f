// Stand-in for ExoPlayer's VideoFrameReleaseHelper (bundled by ad SDKs; not served): the vsync
// timing of an ad's video output, as the app's dispatchers name it. No video plays here.
package com.ixvonix.lib;

public class FrameReleaseHelper {
    /** The display's vsync period and the release offset inside it, in ns (C.TIME_UNSET when unknown). */
    public long vsyncDurationNs = -9223372036854775807L;
    public long vsyncOffsetNs = -9223372036854775807L;

    public interface DisplayHelper {
        interface Listener {
            void onDefaultDisplayChanged(android.view.Display display);
        }
    }
}

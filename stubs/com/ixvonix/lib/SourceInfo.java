// Stand-in for ExoPlayer's MediaSource (bundled by ad SDKs; not served): the media period ids the
// app's dispatchers name. No video plays here.
package com.ixvonix.lib;

public class SourceInfo {
    /** Identifies a period of the media (ExoPlayer's MediaPeriodId). */
    public static class PeriodId {
    }
}

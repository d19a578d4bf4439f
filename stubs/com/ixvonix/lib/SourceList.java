// Stand-in for ExoPlayer's MediaSourceList (bundled by ad SDKs; not served): its event forwarding
// as the app's dispatchers name it. No video plays here.
package com.ixvonix.lib;

public class SourceList {
    /** Receives the forwarded media events. */
    public Listener listener;

    public interface Listener {
        default void dispatch(Integer windowIndex, SourceInfo.PeriodId periodId) {
        }
    }

    /** Forwards a media source's events to the list's listener. */
    public static class ForwardingListener {
        public SourceList this$0;
    }
}

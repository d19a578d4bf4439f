// Stand-in for ExoPlayer's VideoRendererEventListener (bundled by ad SDKs; not served): the video
// events of an ad's video player, as the app's dispatchers name it. No video plays here.
package com.ixvonix.lib;

public interface VideoEventListener {
    default void onDecoderCounters(CodecCounters counters) {
    }

    default void onVideoSizeChanged(VideoSizeInfo videoSize) {
    }

    /** The listener that events are handed to (ExoPlayer's EventDispatcher). */
    class Dispatcher {
        public final VideoEventListener listener;

        public Dispatcher(VideoEventListener listener) {
            this.listener = listener;
        }
    }
}

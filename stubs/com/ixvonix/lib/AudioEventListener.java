// Stand-in for ExoPlayer's AudioRendererEventListener (bundled by ad SDKs; not served): the audio
// events of an ad's video player, as the app's dispatchers name it. No video plays here.
package com.ixvonix.lib;

public interface AudioEventListener {
    default void onAudioCodecError(Exception audioCodecError) {
    }

    default void onDisabled(CodecCounters counters) {
    }

    /** The listener that events are handed to (ExoPlayer's EventDispatcher). */
    class Dispatcher {
        public final AudioEventListener listener;

        public Dispatcher(AudioEventListener listener) {
            this.listener = listener;
        }
    }
}

// Stand-in for ExoPlayer's ExoPlayerImpl (bundled by ad SDKs; not served): an ad's video player,
// as the app's dispatchers name it. No video plays here.
package com.ixvonix.lib;

public class PlayerImpl {
    public static final int DEFAULT_MODE = 0;
    public PlayerMediaMetadata mediaMetadata = new PlayerMediaMetadata();

    /** The player's listener of its renderers and outputs (ExoPlayerImpl.ComponentListener). */
    public static final class InnerListener {
        public final PlayerImpl this$0;

        public InnerListener(PlayerImpl player) {
            this.this$0 = player;
        }
    }
}

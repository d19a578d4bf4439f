// Stand-in for ExoPlayer's PlaybackInfo (bundled by ad SDKs; not served): the playback state of an
// ad's video player, as the app's dispatchers name it. No video plays here.
package com.ixvonix.lib;

public class PlayerPlaybackInfo {
    /** The player's speed and pitch (ExoPlayer's PlaybackParameters). */
    public Object playbackParameters;
    /** Whether the source is loading. */
    public boolean isLoading;
    /** Player.STATE_IDLE (1) to STATE_ENDED (4). */
    public int playbackState = 1;
    /** The error that stopped playback, or null. */
    public PlaybackError playbackError;
}

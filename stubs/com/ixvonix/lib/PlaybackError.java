// Stand-in for ExoPlayer's ExoPlaybackException (bundled by ad SDKs; not served): an error of an
// ad's video player, as the app's dispatchers name it. No video plays here.
package com.ixvonix.lib;

public final class PlaybackError extends Exception {
    /** 2 = unexpected. */
    public final int type;
    public final int errorCode;

    public PlaybackError(int type, Throwable cause, int errorCode) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}

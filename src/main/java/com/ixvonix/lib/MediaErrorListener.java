/*
 * MediaPlayer error listener whose behaviour is chosen by type. Type 0 hands the target, the
 * player and both codes to j9.a and returns its result. Any other value treats the target as a
 * UrlAudioPlayer.
 */
package com.ixvonix.lib;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    /**
     * Must match the target's class, or the cast in onError fails.
     */
    public final int type;
    public final Object target;

    public MediaErrorListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (this.type) {
            case 0:
                return com.inmobi.media.j9.a((com.inmobi.media.j9) this.target, mediaPlayer, what, extra);
            default:
                UrlAudioPlayer audioPlayer = (UrlAudioPlayer) this.target;
                String tag = UrlAudioPlayer.TAG;
                Intrinsics.checkNotNullParameter(audioPlayer, "this$0");
                DebugLog.logDebug(UrlAudioPlayer.TAG, "play url(" + audioPlayer.url + ") error, what=" + what + ", extra=" + extra);
                // Launches the error job on a main-dispatcher scope and then releases the player.
                // Returning true marks the error as handled, so MediaPlayer does not also call its
                // completion listener.
                CoroutineLauncher.launch(CoroutineScopes.create(CoroutineDispatchers.MAIN), null, 0,
                        new UrlAudioPlayer.ErrorJob(mediaPlayer, audioPlayer, null), 3);
                audioPlayer.release();
                return true;
        }
    }
}

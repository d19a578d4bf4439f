package com.ixvonix.lib;

/**
 * Three commands: start, stop, or stop and reset the replay cache.
 */
public enum PlaybackCommand {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE;

    PlaybackCommand() {
    }
}

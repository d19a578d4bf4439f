package com.ixvonix.lib;

/** Creates the rewarded-video controllers of the event popups. */
public final class PlaybackControllers {
    public static final String CARD_EVENT_VIDEO = "card_event_video";

    private PlaybackControllers() {
    }

    public static PlaybackController create() {
        return new PlaybackController(new RewardedAdLoader(CARD_EVENT_VIDEO));
    }
}

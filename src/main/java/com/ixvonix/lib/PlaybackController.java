package com.ixvonix.lib;

import android.app.Activity;

/**
 * The rewarded video a card event's video popup offers. It plays only while its screen is in
 * the foreground (active) and is released with the screen's view.
 */
public final class PlaybackController {
    public final RewardedAdLoader loader;
    public boolean active = true;

    public PlaybackController(RewardedAdLoader loader) {
        this.loader = loader;
    }

    /** Loads the video; the callback hears when it is ready or failed. */
    public void load(Activity activity, RewardedAdLoader.Callback callback) {
        loader.load(activity, callback);
    }

    public boolean isLoaded() {
        return loader.isLoaded();
    }

    /** Plays the video if ready, else the callback hears a load failure. */
    public void show(Activity activity, RewardedAdLoader.Callback callback) {
        if (!active) {
            return;
        }
        loader.show(activity, callback);
    }

    public void release() {
        loader.destroy();
    }
}

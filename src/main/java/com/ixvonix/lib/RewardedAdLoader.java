package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.ad.AdManager;

/**
 * The rewarded ad of one placement. No ad network is served: loads end in onLoadFailed and
 * isLoaded stays false (see AdStateHelper / UnlockAdLoader).
 */
public final class RewardedAdLoader {
    /** Whether the placement is switched on (AdManager's config). */
    public static final class Config {
        private final String placement;

        public Config(String placement) {
            this.placement = placement;
        }

        public boolean isEnabled() {
            return AdManager.isEnabled(placement);
        }
    }

    /** Events of the rewarded ad; every one is optional. */
    public abstract static class Callback extends AdRegistry.AdCallback2 {
        public void onLoadFailed(String message) {
        }

        @Override
        public void onAdLoadFailed(String message) {
            onLoadFailed(message);
        }
    }

    public final String placement;
    public final Config config;
    /** False while the owning screen is paused. */
    private boolean active = true;
    private boolean destroyed;

    public RewardedAdLoader(String placement) {
        this.placement = placement;
        this.config = new Config(placement);
    }

    public boolean isLoaded() {
        return !destroyed && AdStateHelper.isReady(placement);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Drops the placement's callback; the loader is not used again. */
    public void destroy() {
        destroyed = true;
        AdStateHelper.setCallback(null, placement);
    }

    /** Starts loading; the callback hears the result. */
    public void load(Activity activity, Callback callback) {
        if (destroyed) return;
        if (callback != null) AdStateHelper.setCallback(callback, placement);
        UnlockAdLoader.load(activity, placement);
    }

    /** Shows the ready ad; with none ready the callback hears a load failure. */
    public void show(Activity activity, Callback callback) {
        AdStateHelper.show(callback, placement, false);
    }
}

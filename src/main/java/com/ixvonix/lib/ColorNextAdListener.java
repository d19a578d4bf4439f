package com.ixvonix.lib;

import com.norsalix.art.activity.JourneyColorNextActivity;

/**
 * The color-next screen's native ad callback: once the ad has loaded, or has failed to load, the
 * button leaves its loading state.
 */
public final class ColorNextAdListener extends AdRegistry.AdCallback2 {
    public final JourneyColorNextActivity activity;

    public ColorNextAdListener(JourneyColorNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
        activity.resetColorNextButton();
    }

    @Override
    public void onAdLoadFailed(String message) {
        activity.resetColorNextButton();
    }
}

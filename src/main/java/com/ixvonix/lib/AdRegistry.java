package com.ixvonix.lib;

/**
 * The app's ad callback type and the shared native-ad preloader.
 */
public final class AdRegistry {
    public static final Holder holder = new Holder();

    private AdRegistry() {
    }

    /**
     * Events of one ad request. Every event is optional; no ad network is served, so loads end in
     * onAdLoadFailed and onRewarded is never reported.
     */
    public abstract static class AdCallback2 {
        public void onAdLoaded(Object ad) {
        }

        public void onAdLoadFailed(String message) {
        }

        public void onAdShown() {
        }

        public void onAdImpression() {
        }

        public void onAdClicked() {
        }

        public void onAdClosed() {
        }

        public void onRewarded(int amount, String type) {
        }
    }

    /** Holds the native-ad preloader shared by the screens. */
    public static final class Holder {
        public static final AdLoader loader = new AdLoader();
    }
}

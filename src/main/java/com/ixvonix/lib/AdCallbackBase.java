package com.ixvonix.lib;

/** Callbacks of a full-screen (interstitial or rewarded) ad shown through AdManager. */
public interface AdCallbackBase {
    void onAdLoaded(Object ad);

    void onAdLoadFailed(String error);

    void onAdShown();

    void onAdRewarded(int amount, String type);

    void onAdDismissed();

    /** Empty bodies, so a callback takes only what it needs. */
    abstract class Adapter implements AdCallbackBase {
        @Override
        public void onAdLoaded(Object ad) {
        }

        @Override
        public void onAdLoadFailed(String error) {
        }

        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdRewarded(int amount, String type) {
        }

        @Override
        public void onAdDismissed() {
        }
    }
}

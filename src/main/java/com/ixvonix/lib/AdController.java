package com.ixvonix.lib;

/** Shows an ad space's ad before an action; the action runs when the ad ends or none can show. */
public final class AdController {
    /** Holds the native-ad preloader shared by the screens (the one of AdRegistry). */
    public static final LoaderHolder holder = new LoaderHolder();

    public static final class LoaderHolder {
        public final AdLoader loader = AdRegistry.Holder.loader;
    }

    private AdController() {
    }

    /** The action behind an ad: onFinished runs once the ad closed, or at once when none loads. */
    public abstract static class ShowCallback extends AdRegistry.AdCallback2 {
        private boolean finished;

        public abstract void onFinished();

        private void finish() {
            if (finished) return;
            finished = true;
            onFinished();
        }

        @Override
        public void onAdClosed() {
            finish();
        }

        @Override
        public void onAdLoadFailed(String message) {
            finish();
        }
    }
}

package com.ixvonix.lib;

import com.airbnb.lottie.utils.Logger;

/**
 * The name FontAssetStore logs under; hands every message to Lottie's own Logger.
 */
public final class LottieLogger {
    private LottieLogger() {
    }

    public static void warning(String message) {
        Logger.warning(message);
    }
}

package com.ixvonix.lib;

import android.app.Activity;
import android.net.Uri;

/**
 * Told by Singular (s04.j) the deep link the install or launch resolved to; the link becomes the
 * splash's intent data, which its onStart reads.
 */
public final class SplashLinkHandler {
    public final Activity activity;
    /** How long Singular may take to resolve (s). */
    public final int timeoutSeconds;

    public SplashLinkHandler(Activity activity, int timeoutSeconds) {
        this.activity = activity;
        this.timeoutSeconds = timeoutSeconds;
    }

    public void onResolved(String deeplink) {
        if (deeplink == null || deeplink.isEmpty() || activity.isFinishing()) {
            return;
        }
        activity.getIntent().setData(Uri.parse(deeplink));
    }
}

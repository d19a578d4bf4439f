package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app again from its launch screen, so settings read at start take effect.
 */
public final class AppReloader {
    public static final AppReloader INSTANCE = new AppReloader();

    private AppReloader() {
    }

    /** clearTask: the screens open now are closed first. */
    public void reload(Activity activity, boolean clearTask) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        if (clearTask) {
            activity.finishAffinity();
        }
    }
}

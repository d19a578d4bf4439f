package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Whether a screen can still take UI work (not finishing, not destroyed). */
public final class ActivityUtils {
    private ActivityUtils() {}

    /** The activity behind a context, or null (application context). */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** True for a live activity, or for a non-null context that is no activity. */
    public static boolean isAlive(Context context) {
        if (context == null) return false;
        Activity activity = findActivity(context);
        if (activity == null) return true;
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}

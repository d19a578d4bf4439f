package com.ixvonix.lib;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * The activity in front, held weakly. The application sets it as activities resume.
 */
public final class ActivityRefHolder {
    public static Reference activityRef;

    private ActivityRefHolder() {
    }

    public static void set(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}

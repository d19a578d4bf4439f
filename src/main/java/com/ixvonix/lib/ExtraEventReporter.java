package com.ixvonix.lib;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The second event channel: each event again with only its own parameters, and the numbered
 * engagement milestones (codes) a user reaches; each code goes out once per install.
 */
public final class ExtraEventReporter {
    /** Whether events go out on this channel. */
    public static boolean enabled = true;

    private ExtraEventReporter() {
    }

    public static void reportEvent(Bundle bundle, String name) {
        android.content.Context context = AppContextHolder.getContext();
        if (!enabled || context == null) {
            return;
        }
        Log.v("ExtraEventReporter", "reportEvent " + name + " " + bundle);
        FirebaseAnalytics.getInstance(context).logEvent("extra_" + (name.length() > 34 ? name.substring(0, 34) : name), bundle);
    }

    /** Reports milestone code the first time it is reached. */
    public static void reportCode(int code) {
        java.util.HashSet<String> reached = SetPrefsKt.getStringSet("prefExtraEventCodes");
        if (!enabled || !reached.add(String.valueOf(code))) {
            return;
        }
        SetPrefsKt.putStringSet("prefExtraEventCodes", reached);
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        reportEvent(bundle, "milestone_code");
    }
}

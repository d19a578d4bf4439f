package com.ixvonix.lib;

import android.content.SharedPreferences;

import com.norsalix.art.activity.JourneyColorNextActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * The interstitial shown before a journey picture opens: once it closes (or fails to show) the
 * picture opens, and the picture is remembered so the ad is not shown for it again.
 */
public class EnterAdCallback extends AdRegistry.AdCallback2 {
    public static final String PREF_SHOWN = "prefTaskIdSetShownEnterAd";

    public final JourneyColorNextActivity activity;
    public final String taskId;

    public EnterAdCallback(JourneyColorNextActivity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onAdShown() {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(SetPrefsKt.PREFS_NAME, 0);
        Set<String> shown = new HashSet<>(SetPrefsKt.getStringSet(prefs, PREF_SHOWN));
        shown.add(taskId);
        prefs.edit().putStringSet(PREF_SHOWN, shown).apply();
    }

    @Override
    public void onAdClosed() {
        activity.startPaintingTask(taskId);
    }

    @Override
    public void onAdLoadFailed(String message) {
        activity.startPaintingTask(taskId);
    }
}

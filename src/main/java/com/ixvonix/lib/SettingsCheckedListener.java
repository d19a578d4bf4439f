/*
 * One checked-change listener serves switches in two activities, and index decides which boolean
 * setting a toggle writes. Indexes 0 and 1 belong to the settings screen and also report a
 * Settings_onClick event naming the button. Every other index belongs to the developer screen and
 * only stores the value. Each branch casts the held activity to the screen it expects, so the
 * index must match the activity passed in.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.norsalix.art.activity.BaseActivity;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.SettingsActivity;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final int index;
    /**
     * Held as the shared base type and cast in each branch; a mismatched activity throws
     * ClassCastException before anything is stored.
     */
    public final BaseActivity activity;

    public SettingsCheckedListener(final BaseActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        switch (this.index) {
            default: {
                final Context context = (DeveloperActivity) this.activity;
                final boolean isDebugMode = DeveloperActivity.isDebugMode;
                // Guards the captured activity; a null one throws before any preference is
                // written.
                Intrinsics.checkNotNullParameter(context, "this$0");
                // Below API 26 the value goes through SetPrefsKt. From 26 it is written straight to the
                // "misc_prefs" file in private mode. Both paths use the same key name.
                if (Build.VERSION.SDK_INT < 26) {
                    SetPrefsKt.putBoolean("prefPaintGroup", b);
                } else {
                    // apply updates the in-memory preferences at once and writes the file in the
                    // background, so a read right after sees the new value even if the file still
                    // lags.
                    SharedPreferences sharedPreferences = context.getApplicationContext()
                            .getSharedPreferences("misc_prefs", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                    sharedPreferences.edit().putBoolean("prefPaintGroup", b).apply();
                }
                return;
            }
            case 0: {
                final Context context = (SettingsActivity) this.activity;
                final int defaultIndex = SettingsActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(context, "this$0");
                // The same split by API level as the developer branch, here for the
                // finished-vibration setting.
                if (Build.VERSION.SDK_INT < 26) {
                    SetPrefsKt.putBoolean("prefFinishedVibration", b);
                } else {
                    SharedPreferences sharedPreferences = context.getApplicationContext()
                            .getSharedPreferences("misc_prefs", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                    sharedPreferences.edit().putBoolean("prefFinishedVibration", b).apply();
                }
                final Context appContext = EventTrackerHolder.appContext;
                // The event fires on every toggle, whether on or off, because b is not checked
                // before reporting, and only after the value is stored.
                final Bundle bundle = BundleFactory.bundleOf("btn_text", "vibration");
                final AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "Settings_onClick");
                return;
            }
            case 1: {
                final Context context = (SettingsActivity) this.activity;
                final int defaultIndex = SettingsActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(context, "this$0");
                if (Build.VERSION.SDK_INT < 26) {
                    SetPrefsKt.putBoolean("prefAutoChangeColor", b);
                } else {
                    SharedPreferences sharedPreferences = context.getApplicationContext()
                            .getSharedPreferences("misc_prefs", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                    sharedPreferences.edit().putBoolean("prefAutoChangeColor", b).apply();
                }
                final Context appContext2 = EventTrackerHolder.appContext;
                // The same pattern as index 0, with auto_change_color as the button text in the
                // event.
                final Bundle bundle2 = BundleFactory.bundleOf("btn_text", "auto_change_color");
                final AnalyticsUnit unit2 = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle2, "Settings_onClick");
                return;
            }
        }
    }
}

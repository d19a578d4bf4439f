package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.SettingsActivity;

/**
 * The settings icon of the main screen's header: opens the settings for a result (request code
 * 113, which the main screen reads when they close).
 */
public final class SettingsClickListener implements View.OnClickListener {
    public static final int REQUEST_SETTINGS = 113;

    public final FragmentActivity activity;
    public final int index;

    public SettingsClickListener(FragmentActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), REQUEST_SETTINGS);
        EventTrackerHolder.Reporter.reportSimpleEvent("Tab_MyWorks_Settings_onClick");
    }
}

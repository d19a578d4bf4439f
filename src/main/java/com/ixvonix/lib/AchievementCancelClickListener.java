/*
 * Handles the close button of the days-in-a-row bar in the painting task list. A click saves
 * today's date, hides the fragment's achievement container if it exists, and reports the close
 * event.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;

/** Closes the library's days-in-a-row bar for today (misc_prefs "prefAchieveIgnoreDate"). */
public final class AchievementCancelClickListener implements View.OnClickListener {
    public final int kind;
    public final PaintingTaskListContainerFragment fragment;
    public final FragmentActivity activity;

    public AchievementCancelClickListener(int kind, PaintingTaskListContainerFragment fragment, FragmentActivity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 is MODE_PRIVATE; apply writes in the background, so hiding the bar below does not
        // wait for the disk.
        activity.getSharedPreferences("misc_prefs", 0).edit().putString("prefAchieveIgnoreDate", DebugLog.getToday()).apply();
        // A null container skips the hide, but the date has already been saved.
        if (fragment.getAchievementContainer() != null) fragment.getAchievementContainer().setVisibility(View.GONE);
        EventTrackerHolder.Reporter.reportSimpleEvent("Gallery_ReturnDay_Close_onClick");
    }
}

/*
 * Opens the achievement screen when a badge in the achievement row of the works screen is tapped.
 * The activity is used to build the intent, and the fragment launches it. Each tap also reports a
 * click event to the event tracker.
 */
package com.norsalix.art.activity.fragment;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AchievementBadgeAdapter;
import com.ixvonix.lib.EventTrackerHolder;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.model.Achievement;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class AchievementClickListener implements AchievementBadgeAdapter.OnItemClickListener {
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public AchievementClickListener(FragmentActivity activity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onAchievementClick(@NotNull Achievement achievement) {
        Intent intent = new Intent(activity, AchievementActivity.class);
        intent.putExtra("key_achievement_type", (Serializable) null);
        fragment.startActivity(intent);
        EventTrackerHolder.Reporter.reportSimpleEvent("MyWorks_Honor_onClick");
    }
}

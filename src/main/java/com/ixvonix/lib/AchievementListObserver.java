/*
 * Receives the achievement list and fills the "my works" badge adapter and badge counter from it.
 * A null list leaves both unchanged, and each view is skipped when the fragment has not set it.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.model.Achievement;

import java.util.List;

/** Puts the achievements into the badge row of "my works" and shows their count. */
public final class AchievementListObserver implements Observer<List<Achievement>> {
    public final MyWorksFragment fragment;
    public final int kind;

    public AchievementListObserver(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<Achievement> list) {
        if (list == null) return;
        if (fragment.achievementAdapter != null) fragment.achievementAdapter.setItems(list);
        int badges = 0;
        // The number shown is the sum of all levels, not the number of achievements: levels 3 and
        // 2 give "5", and an empty list shows "0".
        for (Achievement a : list) badges += a.getAchieveLevel();
        if (fragment.tvSyncedBadgeCountValue != null) fragment.tvSyncedBadgeCountValue.setText(String.valueOf(badges));
    }
}

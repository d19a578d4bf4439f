/*
 * On a tap, reports the badge guide entry and then opens the badge's event screen. Everything it
 * needs is fixed when the listener is built, so a later change to the badge's progress does not
 * show in the report.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

/**
 * A tap on the finish screen's badge guide (BadgeGuideUpdater): the badge's screen opens, and the
 * entry is reported with the badge's progress counting the picture just finished.
 */
public final class BadgeGuideClickListener implements View.OnClickListener {
    private final BadgeInfo badgeInfo;
    private final TaskFinishedWithRecommendListActivity activity;
    private final int totalCount;
    private final int completedCount;

    public BadgeGuideClickListener(BadgeInfo badgeInfo, TaskFinishedWithRecommendListActivity activity, int totalCount, int completedCount) {
        this.badgeInfo = badgeInfo;
        this.activity = activity;
        this.totalCount = totalCount;
        this.completedCount = completedCount;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = BundleFactory.bundleOf("from", "finish_guide");
        bundle.putString("badgeKey", badgeInfo.key);
        // The counts as passed to the constructor, completed first: 3 of 10 pictures gives "3/10".
        bundle.putString("progress", completedCount + "/" + totalCount);
        EventTrackerHolder.Reporter.reportEvent(bundle, "BadgeTask_Entry_onClick");
        // The screen is keyed by the badge key under "id", not by badgeInfo.id.
        activity.startActivity(new Intent(activity, BadgeEventActivity.class)
                .putExtra("id", badgeInfo.key)
                .putExtra("extra_from", "finish_guide"));
    }
}

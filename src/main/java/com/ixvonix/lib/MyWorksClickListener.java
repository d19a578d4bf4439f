/*
 * Handles two clicks of the my works screen by action: 0 opens the achievements screen and reports
 * the click, and any other action moves the pager to page 3.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.fragment.MyWorksFragment;

/** Clicks of "my works": 0 the achievements' "more" arrow, 1 the upload tab. */
public final class MyWorksClickListener implements View.OnClickListener {
    public final MyWorksFragment fragment;
    public final int action;

    public MyWorksClickListener(MyWorksFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            // A detached fragment has no activity to build the Intent from, so the click is
            // dropped.
            if (fragment.getActivity() == null) return;
            fragment.startActivity(new Intent(fragment.getActivity(), AchievementActivity.class));
            EventTrackerHolder.Reporter.reportSimpleEvent("MyWorks_Honor_onClick");
        } else if (fragment.pager != null) {
            fragment.pager.setCurrentItem(3);
        }
    }
}

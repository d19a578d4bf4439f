package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.DailyBadgeCollectDialog;

/** The close button of the badge-collected dialog: reports the tap with the count and closes it. */
public final class CountClickHandler implements View.OnClickListener {
    public final int count;
    public final DailyBadgeCollectDialog dialog;

    public CountClickHandler(int count, DailyBadgeCollectDialog dialog) {
        this.count = count;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "Close"), "Daily_" + count + "PropEarned_Dialog_onClick");
        dialog.dismissAllowingStateLoss();
    }
}

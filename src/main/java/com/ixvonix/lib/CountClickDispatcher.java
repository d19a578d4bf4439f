package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.DailyBadgeCollectDialog;

/** The "my badges" button of the badge-collected dialog: reports the tap with the count and closes it. */
public final class CountClickDispatcher implements View.OnClickListener {
    public final int count;
    public final DailyBadgeCollectDialog dialog;

    public CountClickDispatcher(int count, DailyBadgeCollectDialog dialog) {
        this.count = count;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "My badges"), "Daily_" + count + "PropEarned_Dialog_onClick");
        dialog.dismissAllowingStateLoss();
    }
}

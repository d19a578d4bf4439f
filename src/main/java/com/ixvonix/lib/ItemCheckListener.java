package com.ixvonix.lib;

import com.norsalix.art.activity.FeedbackActivity;

/** Submit on the feedback screen is on only while at least one reason is ticked. */
public final class ItemCheckListener implements FeedbackAdapter.Listener {
    public final FeedbackActivity activity;

    public ItemCheckListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int selectedCount) {
        if (activity.tvSubmit != null) {
            activity.tvSubmit.setEnabled(selectedCount > 0);
        }
    }
}

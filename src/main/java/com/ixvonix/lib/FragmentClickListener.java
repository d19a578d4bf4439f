/*
 * One click listener for two screens: built with an Easter page it always asks that page to
 * confirm redeeming the greeting card; built with a task detail dialog, action 0 asks to confirm a
 * restart and any other action reports a cancel click and closes the dialog.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Null when built with an Easter page; read only when easterFragment is null.
     */
    public final TaskDetailDialogFragment fragment;

    /** The Easter page, for its reward buttons (action 1: the greeting card); else null. */
    public final com.norsalix.art.activity.fragment.EasterFragment easterFragment;

    public FragmentClickListener(TaskDetailDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
        this.easterFragment = null;
    }

    public FragmentClickListener(com.norsalix.art.activity.fragment.EasterFragment easterFragment, int action) {
        this.action = action;
        this.fragment = null;
        this.easterFragment = easterFragment;
    }

    @Override
    public final void onClick(View view) {
        // Checked first, so for an Easter page the action value is never looked at.
        if (easterFragment != null) {
            // Easter page, action 1: redeem the greeting card.
            easterFragment.showRedeemConfirm("redeem_greeting_card");
            return;
        }
        // Only the task detail constructor gets here, since it leaves easterFragment null and sets
        // fragment.
        switch (action) {
            case 0:
                TaskDetailDialogFragment restartFragment = fragment;
                String restartTag = TaskDetailDialogFragment.TAG;
                Intrinsics.checkNotNullParameter(restartFragment, "this$0");
                restartFragment.showRestartConfirm();
                break;
            default:
                TaskDetailDialogFragment cancelFragment = fragment;
                String cancelTag = TaskDetailDialogFragment.TAG;
                Intrinsics.checkNotNullParameter(cancelFragment, "this$0");
                Context appContext = EventTrackerHolder.appContext;
                // The event name wraps the page name, e.g. a page name of "Detail" gives
                // "MyWorksDetail_onClick".
                String eventName = StringBuilders.create("MyWorks").append(cancelFragment.getPageName()).append("_onClick").toString();
                Bundle params = BundleFactory.bundleOf("button", "cancel");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                // Reported before dismissing, with the single parameter button = cancel.
                EventTrackerHolder.Reporter.reportEvent(params, eventName);
                // Dismisses even if the host state was already saved, where a plain dismiss would
                // throw.
                cancelFragment.dismissAllowingStateLoss();
        }

    }
}

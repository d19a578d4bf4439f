/*
 * Handles the two buttons of the theme event page by kind: 0 shows the card-event history dialog,
 * and any other value opens ChristmasPromotionActivity with the source "event_coupon". Each tap
 * also reports its click event.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.activity.fragment.ThemeEventHistory;

/** The event page's buttons: kind 0 "more" opens the card-event history, kind 1 the coupon store. */
public final class EventPageClickListener implements View.OnClickListener {
    public final ThemeEventFragment fragment;
    public final int kind;

    public EventPageClickListener(ThemeEventFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        // A tap is ignored while the fragment has no activity or is not added, since showing a
        // dialog and starting an activity both need them.
        if (activity == null || !fragment.isAdded()) return;
        if (kind == 0) {
            BaseDialogFragment history = ThemeEventHistory.factory.create(false);
            // The child fragment manager ties the dialog to this fragment, and the tag
            // "card_event_history" names it within that manager.
            history.show(fragment.getChildFragmentManager(), "card_event_history");
            // The click is reported with type "card", after the dialog has been shown.
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "card"), "EventPage_More_onClick");
        } else {
            fragment.startActivity(ChristmasPromotionActivity.createIntent(activity, false, null, null, "event_coupon"));
            EventTrackerHolder.Reporter.reportSimpleEvent("EventPage_Coupon_onClick");
        }
    }
}

package com.ixvonix.lib;

import android.os.Bundle;

import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.model.EventItem;

/** A tap on a recommended event of the event page's pager opens it (after an ad when one is due). */
public final class RecommendEventClickCallback {
    public final ThemeEventFragment fragment;

    public RecommendEventClickCallback(ThemeEventFragment fragment) {
        this.fragment = fragment;
    }

    public void onEventClick(EventItem item) {
        fragment.openEventWithAd(item, "event");
        Bundle bundle = new Bundle();
        bundle.putString("eventKey", item.id);
        bundle.putString("from", "recommend");
        EventTrackerHolder.Reporter.reportEvent(bundle, "EventPage_Event_onClick");
    }
}

/*
 * On a tap, asks the fragment to open the event item with the source "event". It then reports the
 * click with the item's id, its kind and the origin "latest".
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.model.EventItem;

/** The newest card or theme event of the event page opens on a tap. */
public final class FirstEventClickListener implements View.OnClickListener {
    public final ThemeEventFragment fragment;
    public final EventItem item;
    public final boolean card;

    public FirstEventClickListener(ThemeEventFragment fragment, EventItem item, boolean card) {
        this.fragment = fragment;
        this.item = item;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        fragment.openEventWithAd(item, "event");
        Bundle bundle = new Bundle();
        bundle.putString("eventKey", item.id);
        // The flag given at construction picks the reported kind: "card" when true, "puzzle"
        // otherwise.
        bundle.putString("type", card ? "card" : "puzzle");
        bundle.putString("from", "latest");
        EventTrackerHolder.Reporter.reportEvent(bundle, "EventPage_Event_onClick");
    }
}

/*
 * Fills the classic event page's recommended-event card when an event arrives. The card is shown
 * and its title set. The banner is loaded with Glide only when the network is usable. A tap
 * listener opens the event through the ad check and reports the tap.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.model.EventItem;

/** The recommended event of the classic event page: its title and banner; a tap opens it. */
public final class RecommendEventObserver implements Observer<EventItem> {
    public final ThemeEventFragment fragment;
    public final Activity activity;

    public RecommendEventObserver(ThemeEventFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onChanged(EventItem item) {
        // A null event, or a fragment without a view, leaves the card as it was.
        if (item == null || fragment.getView() == null) return;
        View container = fragment.getClRecommendEventContainer();
        container.setVisibility(View.VISIBLE);
        if (fragment.getRecommendEventTitle() != null) fragment.getRecommendEventTitle().setText(item.name == null ? "" : item.name);
        if (NetworkUtils.isUsable(activity)) {
            Glide.with(activity).load(item.banner).into(fragment.getRecommendEventPreview());
        }
        // Each new event replaces the previous listener, so a tap opens the latest event.
        container.setOnClickListener(v -> {
            fragment.openEventWithAd(item, "event");
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("eventKey", item.id), "EventPage_Recommend_onClick");
        });
    }
}

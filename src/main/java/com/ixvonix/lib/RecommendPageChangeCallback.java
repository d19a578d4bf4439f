/*
 * On each page selection, stores the position as the fragment's current page. It reports a show
 * event when the page's event id is newly added to the adapter's shownEventIds.
 */
package com.ixvonix.lib;

import androidx.viewpager2.widget.ViewPager2;

import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.model.EventItem;

/** Keeps the pager's page as the auto-scroll position and notes which events were shown. */
public final class RecommendPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ThemeEventFragment fragment;

    public RecommendPageChangeCallback(ThemeEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.setCurrentPage(position);
        EventLaunchCallbackAdapter adapter = fragment.getRecommendEventPagerAdapter();
        EventItem item = adapter == null ? null : adapter.getEvent(position);
        // A null adapter or event skips the report. The report is sent only when add returns true.
        if (item != null && adapter.shownEventIds.add(item.id)) {
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("eventKey", item.id), "EventPage_Recommend_show");
        }
    }
}

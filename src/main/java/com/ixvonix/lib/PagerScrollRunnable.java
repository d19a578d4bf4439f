/*
 * Moves the fragment's recommend pager, without animation, to a middle page that is a multiple of
 * the event count, and records that page in the fragment. This only happens when the pager and
 * adapter exist, there are events, and the pager is still on page 0.
 */
package com.ixvonix.lib;

import androidx.viewpager2.widget.ViewPager2;

import com.norsalix.art.activity.fragment.ThemeEventFragment;

/** Moves the looping recommend pager to a page in its middle, so it can scroll both ways. */
public final class PagerScrollRunnable implements Runnable {
    public final ThemeEventFragment fragment;
    public final int kind;

    public PagerScrollRunnable(ThemeEventFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        ViewPager2 pager = fragment.getRecommendEventPager();
        EventLaunchCallbackAdapter adapter = fragment.getRecommendEventPagerAdapter();
        if (pager == null || adapter == null || adapter.events.isEmpty()) return;
        if (fragment.getCurrentPage() == 0) {
            int middle = adapter.getItemCount() / 2;
            // For 1000 items and 7 events, middle 500 becomes 497.
            middle -= middle % adapter.events.size();
            fragment.setCurrentPage(middle);
            pager.setCurrentItem(middle, false);
        }
    }
}

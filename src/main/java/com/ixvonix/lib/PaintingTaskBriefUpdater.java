/*
 * Reacts to a loaded task list resource by refreshing the container fragment's banner adapter. It
 * stores the first task brief of the paged data, refreshes the unlocked dates when that feature is
 * on, then redraws the adapter. The fragment and activity are fixed at construction. The adapter
 * is read from the fragment on each call, so one set after construction is still found.
 */
package com.ixvonix.lib;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PaintingTaskBriefUpdater extends Lambda implements Function1 {
    public final PaintingTaskListContainerFragment fragment;
    public final Activity activity;

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Collection collection = (Collection) resource.data;
        // Null or empty data leaves the adapter untouched; the call still returns the unit value.
        if (!(collection == null || collection.isEmpty())) {
            PaintingTaskListContainerFragment containerFragment = this.fragment;
            String tag = PaintingTaskListContainerFragment.TAG;
            containerFragment.getMainViewModel();
            // Non-empty data must be a PagedList here, or this cast fails.
            PaintingTaskBrief brief = TaskDataSource.firstBrief(((PagedList) resource.data).q());
            BannerAdapter adapter = this.fragment.bannerPagerAdapter;
            // The adapter must be set before data arrives; otherwise this throws before anything
            // changes.
            if (adapter == null) {
                Checks.throwUninitialized("bannerPagerAdapter");
                throw null;
            }
            adapter.taskBrief = brief;
            if (DeviceFeatures.isDailyUnlockEnabled()) {
                PaintingTaskListContainerFragment currentFragment = this.fragment;
                BannerAdapter bannerAdapter = currentFragment.bannerPagerAdapter;
                if (bannerAdapter == null) {
                    Checks.throwUninitialized("bannerPagerAdapter");
                    throw null;
                }
                currentFragment.getMainViewModel();
                // The unlocked dates list is cleared and refilled in place, so holders of that
                // same list see the new dates.
                List dates = TaskDataSource.unlockedDates(this.activity);
                ((ArrayList) bannerAdapter.unlockedDates.getValue()).clear();
                ((ArrayList) bannerAdapter.unlockedDates.getValue()).addAll(dates);
            }
            RecyclerView.Adapter pagerAdapter = this.fragment.bannerPagerAdapter;
            if (pagerAdapter == null) {
                Checks.throwUninitialized("bannerPagerAdapter");
                throw null;
            }
            // Runs for every non-empty update, whether or not the dates changed, so the banner
            // rebinds to the new brief.
            pagerAdapter.notifyDataSetChanged();
        }
        return AnalyticsUnit.UNIT;
    }

    public PaintingTaskBriefUpdater(PaintingTaskListContainerFragment paintingTaskListContainerFragment, FragmentActivity fragmentActivity) {
        // Declares an arity of one, matching the single resource argument of invoke.
        super(1);
        this.fragment = paintingTaskListContainerFragment;
        this.activity = fragmentActivity;
    }
}

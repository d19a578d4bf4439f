/*
 * Pager adapter for the task list tabs. The static tab list is fixed when the class loads and
 * decides how many pages exist and what their titles are. getItem builds one fragment per
 * position, chosen by position rather than by tab, and caches it in fragmentsByPosition.
 * destroyItem drops that entry, so the page is built again later. Scroll and collect callbacks are
 * passed from the adapter's fields into the fragments it creates.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.TabItem;
import com.ixvonix.lib.TestModeKt;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskListPagerAdapter extends FragmentStatePagerAdapter {
    @NotNull
    public final Context activity;
    @NotNull
    public LinkedHashMap fragmentsByPosition;

    @Nullable
    public LocalTaskListFragment.ScrollCallback taskListListener;

    @Nullable
    public Function1<? super Boolean, AnalyticsUnit> collectStateListener;

    @NotNull
    public static final List<TabItem<Integer, Integer>> tabs;

    public TaskListPagerAdapter(@NotNull FragmentActivity activity, @NotNull FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
        this.fragmentsByPosition = new LinkedHashMap();
    }

    @Override
    public final void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // The entry is removed first, so the next getItem for this position creates a new fragment
        // instead of returning the destroyed one.
        fragmentsByPosition.remove(Integer.valueOf(position));
        super.destroyItem(container, position, object);
    }

    @Override
    public final int getCount() {
        return tabs.size();
    }

    @NotNull
    @Override
    public final Fragment getItem(final int position) {
        Fragment fragment = (Fragment) fragmentsByPosition.get(Integer.valueOf(position));
        if (fragment != null) {
            return fragment;
        }

        // Out-of-range positions fall back to the first tab's data.
        TabItem<Integer, Integer> tabItem = (TabItem) (position >= 0 && position < tabs.size() ? tabs.get(position) : tabs.get(0));
        // The fragment type follows the position, not tabItem.pageNumber. For example, in collect
        // mode with collect enabled the tabs are pages 0 and 2, so position 1 takes case 1 and
        // builds a local list whose extra_page_number is 2.
        switch (position) {
            case 0:
            case 1:
                String tag = LocalTaskListFragment.Companion.getTAG();
                int pageNumber = ((Number) tabItem.pageNumber).intValue();
                LocalTaskListFragment localFragment = new LocalTaskListFragment();
                Fragment pageFragment = localFragment;
                Bundle args = new Bundle();
                args.putInt("extra_page_number", pageNumber);
                pageFragment.setArguments(args);
                // Positions 0 and 1 get both the scroll listener and a visibility callback that
                // forwards to collectStateListener.
                localFragment.scrollCallback = taskListListener;
                localFragment.visibilityCallback = new LocalTabCallback();
                fragment = pageFragment;
                break;
            case 2:
                tag = PaintingTaskListFragment.TAG;
                PaintingTaskListFragment paintingFragment = PaintingTaskListFragment.newInstance(-1, "collect");
                paintingFragment.scrollCallback = taskListListener;
                // Only the collect page reports loading changes, and these also go to
                // collectStateListener.
                paintingFragment.onLoadingChanged = new CollectTabCallback();
                fragment = paintingFragment;
                break;
            case 3:
                tag = PaintingTaskListFragment.TAG;
                // The upload page gets the scroll listener only.
                paintingFragment = PaintingTaskListFragment.newInstance(-1, "ugc upload");
                paintingFragment.scrollCallback = taskListListener;
                fragment = paintingFragment;
                break;
            default:
                // Any later position builds a local list with its tab's page number and the scroll
                // listener, but no visibility callback.
                tag = LocalTaskListFragment.Companion.getTAG();
                int pageNumber2 = ((Number) tabItem.pageNumber).intValue();
                LocalTaskListFragment defaultFragment = new LocalTaskListFragment();
                fragment = defaultFragment;
                Bundle args2 = new Bundle();
                args2.putInt("extra_page_number", pageNumber2);
                fragment.setArguments(args2);
                defaultFragment.scrollCallback = taskListListener;
                break;
        }

        // Cached for later calls at the same position.
        fragmentsByPosition.put(Integer.valueOf(position), fragment);
        return fragment;
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        TabItem<Integer, Integer> tabItem = (TabItem) (position >= 0 && position < tabs.size() ? tabs.get(position) : tabs.get(0));
        // Titles use the same fallback to the first tab as getItem.
        return activity.getString(((Number) tabItem.titleRes).intValue());
    }

    /**
     * Forwards the collect page's loading flag to collectStateListener when it is set. The Boolean
     * is unboxed first, so a null argument would throw.
     */
    final class CollectTabCallback extends Lambda<AnalyticsUnit> implements Function1<Boolean, AnalyticsUnit> {
        CollectTabCallback() {
            super(1);
        }

        @Override
        public final AnalyticsUnit invoke(Boolean bool) {
            boolean value = bool;
            Function1<? super Boolean, AnalyticsUnit> function1 = TaskListPagerAdapter.this.collectStateListener;
            if (function1 != null) {
                function1.invoke(value);
            }

            return AnalyticsUnit.UNIT;
        }
    }

    /**
     * Does the same forwarding as CollectTabCallback but is attached to the local pages, so both
     * kinds of page report to the one listener.
     */
    final class LocalTabCallback extends Lambda<AnalyticsUnit> implements Function1<Boolean, AnalyticsUnit> {
        LocalTabCallback() {
            super(1);
        }

        @Override
        public final AnalyticsUnit invoke(Boolean bool) {
            boolean value = bool;
            Function1<? super Boolean, AnalyticsUnit> function1 = TaskListPagerAdapter.this.collectStateListener;
            if (function1 != null) {
                function1.invoke(value);
            }

            return AnalyticsUnit.UNIT;
        }
    }

    static {
        // Collect mode is checked first and gives one or two tabs, depending on enableCollect.
        // Otherwise daily or hint mode gives in progress and achieved, promo mode gives all four
        // tabs, and any remaining case gives two or three tabs, depending on enableCollect.
        List<TabItem<Integer, Integer>> tabList;
        if (TestModeKt.isCollectMode()) {
            Boolean enableCollect = AppConfig.enableCollect;
            Intrinsics.checkNotNullExpressionValue(enableCollect, "enableCollect");
            if (enableCollect.booleanValue()) {
                tabList = CollectionsKt.listOf(new TabItem[]{new TabItem(0, R.string.tab_local_task_list_in_progress), new TabItem(2, R.string.tab_local_task_list_collection)});
            } else {
                tabList = CollectionsKt.listOf(new TabItem(0, R.string.tab_local_task_list_in_progress));
            }
        } else if (!DeviceFeatures.isDailyMode() && !TestModeKt.isHintMode()) {
            if (TestModeKt.isPromoMode()) {
                // Promo mode is the only branch with the upload tab, page 3.
                tabList = CollectionsKt.listOf(new TabItem[]{new TabItem(0, R.string.tab_local_task_list_in_progress), new TabItem(1, R.string.tab_local_task_list_achieved), new TabItem(2, R.string.tab_local_task_list_collection), new TabItem(3, R.string.tab_local_task_list_upload)});
            } else {
                Boolean enableCollect = AppConfig.enableCollect;
                Intrinsics.checkNotNullExpressionValue(enableCollect, "enableCollect");
                if (enableCollect.booleanValue()) {
                    tabList = CollectionsKt.listOf(new TabItem[]{new TabItem(0, R.string.tab_local_task_list_in_progress), new TabItem(1, R.string.tab_local_task_list_achieved), new TabItem(2, R.string.tab_local_task_list_collection)});
                } else {
                    tabList = CollectionsKt.listOf(new TabItem[]{new TabItem(0, R.string.tab_local_task_list_in_progress), new TabItem(1, R.string.tab_local_task_list_achieved)});
                }
            }
        } else {
            tabList = CollectionsKt.listOf(new TabItem[]{new TabItem(0, R.string.tab_local_task_list_in_progress), new TabItem(1, R.string.tab_local_task_list_achieved)});
        }

        // Set once at class load, so later mode or config changes do not alter the tab count.
        tabs = tabList;
    }
}

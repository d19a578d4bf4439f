/*
 * Handles each Resource the daily list emits. On success, a non-null PagedList goes to the
 * fragment's adapter, its first item becomes the header task, and the refresh spinner stops. On
 * error, the spinner stops and the message is reported. A null or still-loading resource changes
 * nothing, and every path returns Unit, as a Function1 must.
 */
package com.ixvonix.lib;

import android.app.Activity;

import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.fragment.DailyModuleFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Puts the daily pictures into the grid as they load; the newest one becomes the header task.
 * A failed load stops the refresh spinner and is reported.
 */
public final class TaskListObserver2 extends Lambda implements Function1 {
    public final DailyModuleFragment fragment;
    public final Activity activity;

    public TaskListObserver2(DailyModuleFragment fragment, Activity activity) {
        super(1);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        Resource resource = (Resource) value;
        if (resource == null) return AnalyticsUnit.UNIT;
        SwipeRefreshLayout refresh = fragment.refreshLayout;
        if (resource.isSuccess()) {
            PagedList<PaintingTaskBrief> list = (PagedList<PaintingTaskBrief>) resource.data;
            if (list != null) {
                // headerTask is static, so it is shared beyond this fragment; an empty list keeps
                // the previous header instead of calling get(0), which would throw.
                if (!list.isEmpty()) DailyModuleFragment.headerTask = list.get(0);
                fragment.paintingTaskAdapter.submitList(list);
            }
            if (refresh != null) refresh.setRefreshing(false);
        } else if (resource.isError()) {
            if (refresh != null) refresh.setRefreshing(false);
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", String.valueOf(resource.message)), "ErrorMessage_onCreate");
        }
        return AnalyticsUnit.UNIT;
    }
}

package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Pull to refresh on a task list: reloads it from the first page. */
public final class TaskListRefreshListener implements OnRefreshListener {
    public final PaintingTaskListFragment fragment;

    public TaskListRefreshListener(PaintingTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.refreshList();
    }
}

package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/** Pull up on a task list: loads the pages after the last one shown. */
public final class TaskListLoadMoreListener implements OnLoadMoreListener {
    public final PaintingTaskListFragment fragment;
    public final int kind;

    public TaskListLoadMoreListener(PaintingTaskListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fragment.loadMoreTasks();
    }
}

package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.UgcListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/** Pull up on the UGC list: the whole list is loaded at once, so this only ends the gesture. */
public final class LoadMoreListener implements OnLoadMoreListener {
    public final UgcListFragment fragment;
    public final int kind;

    public LoadMoreListener(UgcListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
}

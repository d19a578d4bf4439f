package com.ixvonix.lib;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Is handed a list's refresh layout to end its refresh once the list has finished loading. */
public interface OnRefreshStateListener {
    void onRefreshLayout(RefreshLayout refreshLayout);
}

/*
 * Answers pull-to-refresh gestures from two kinds of refresh widget by checking the runtime type
 * of target. The no-argument onRefresh serves SwipeRefreshLayout on the module screens, and the
 * one-argument one serves SmartRefreshLayout on the UGC list. A target of any other type is
 * ignored, so the gesture then does nothing.
 */
package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.fragment.DailyModuleFragment;
import com.norsalix.art.activity.fragment.ModuleFragment;

/** Pull-to-refresh of a list screen: loads the screen's list again from the server. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final Object target;
    public final int kind;

    public RefreshListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        if (target instanceof ModuleFragment) {
            ModuleFragment fragment = (ModuleFragment) target;
            // The spinner is switched on before the shared repository is asked to reload.
            fragment.setRefreshing(true);
            ModuleRepository.Companion.getInstance().refresh(true);
            // Only the module-fragment path reports this event; the daily path just delegates to
            // its view model.
            EventTrackerHolder.Reporter.reportSimpleEvent("NoData_Refresh_onClick");
        } else if (target instanceof DailyModuleFragment) {
            ((DailyModuleFragment) target).getViewModel().refresh();
        }
    }

    /** Pull-to-refresh of the UGC list (SmartRefreshLayout): reloads the list from the first page. */
    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (target instanceof com.norsalix.art.activity.fragment.UgcListFragment) {
            com.norsalix.art.activity.fragment.UgcListFragment fragment = (com.norsalix.art.activity.fragment.UgcListFragment) target;
            // The refresh is skipped while the fragment has no view model, so the gesture then has
            // no effect.
            if (fragment.ugcListViewModel != null) fragment.ugcListViewModel.refresh();
        }
    }
}

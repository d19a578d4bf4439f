/*
 * Tells the daily task grid how many columns each row takes. Full-width view types span the whole
 * grid and every other type takes one cell. The span count is 4 on a tablet and 2 otherwise, and
 * it is worked out again on each call.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.GridLayoutManager;

import com.norsalix.art.activity.fragment.DailyModuleFragment;

/** Header, banner and footer rows of the daily grid take the whole row; pictures take one cell. */
public final class TaskSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final DailyModuleFragment fragment;

    public TaskSpanSizeLookup(DailyModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        DailyTaskAdapter adapter = fragment.paintingTaskAdapter;
        // Until the fragment has both its adapter and its list, every position gets one cell.
        if (adapter == null || fragment.rvTaskList == null) return 1;
        int spanCount = DeviceUtils.isTablet(fragment.getContext()) ? 4 : 2;
        switch (adapter.getItemViewType(position)) {
            case 15: case 19: case 20: case 21: case 22: case 23: case 24: case 26: case 27:
                return spanCount;
            default:
                return 1;
        }
    }
}

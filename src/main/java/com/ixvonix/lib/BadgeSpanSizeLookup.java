package com.ixvonix.lib;

import androidx.recyclerview.widget.GridLayoutManager;

import com.norsalix.art.activity.fragment.DailyBadgeFragment;

/** The daily badge grid: the badge row (DailyBadgeAdapter.TYPE_BADGE) takes the whole row; pictures take one cell. */
public final class BadgeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final DailyBadgeFragment fragment;

    public BadgeSpanSizeLookup(DailyBadgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        DailyBadgeAdapter adapter = fragment.adapter;
        if (adapter == null || adapter.getItemViewType(position) != DailyBadgeAdapter.TYPE_BADGE) return 1;
        return DeviceUtils.isTablet(fragment.getContext()) ? 4 : 2;
    }
}

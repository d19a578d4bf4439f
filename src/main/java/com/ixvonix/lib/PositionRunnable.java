package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.fragment.DailyBadgeFragment;

/** Scrolls the daily badge list to a picture (today's task) once the list is laid out. */
public final class PositionRunnable implements Runnable {
    private final DailyBadgeFragment fragment;
    private final int position;
    public final int kind;

    public PositionRunnable(DailyBadgeFragment fragment, int position, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        FragmentDailyBadgeBinding binding = fragment.binding;
        if (binding == null || fragment.getView() == null) return;
        RecyclerView list = binding.rvPaintList;
        list.smoothScrollToPosition(position);
    }
}

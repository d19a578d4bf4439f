package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.TimerTask;

/**
 * The marquee's timer step: on the view's own thread, scrolls the list on by one item's width
 * (or the whole width when it shows no item yet). Runs on the Timer thread, so it only posts.
 */
public final class MarqueeScrollTask extends TimerTask {
    private final RecyclerView list;

    public MarqueeScrollTask(RecyclerView list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.post(() -> {
            View first = list.getChildAt(0);
            int step = first != null ? first.getWidth() : list.getWidth();
            if (step > 0) {
                list.smoothScrollBy(step, 0);
            }
        });
    }
}

package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.view.ItemClickCollectView;

/**
 * Ends the finish screen's "collected" animation once it has played (posted 500 ms after it starts,
 * RecommendTaskListener.onScroll).
 */
public final class ItemAnimEndRunnable implements Runnable {
    public final TaskFinishedWithRecommendListActivity activity;
    public final int kind;

    public ItemAnimEndRunnable(TaskFinishedWithRecommendListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ItemClickCollectView view = activity.collectAnimation;
        if (view != null) {
            view.setVisibility(View.GONE);
            view.cancelAnimation();
        }
    }
}

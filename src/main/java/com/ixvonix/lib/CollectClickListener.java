package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.SearchResultAdapter;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The collect (favourite) button of a search tile: a tap toggles the picture's collected flag and
 * its icon, and the change is kept with the store's copy of the picture.
 */
public final class CollectClickListener implements View.OnTouchListener {
    public final SearchResultAdapter.TaskItemViewHolder holder;
    public final PaintingTaskBrief brief;

    public CollectClickListener(SearchResultAdapter.TaskItemViewHolder holder, PaintingTaskBrief brief) {
        this.holder = holder;
        this.brief = brief;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        brief.setCollect(brief.isCollect() == 0 ? 1 : 0);
        PaintingTaskBrief stored = PaintingTaskStore.findTaskBrief(brief.getId());
        if (stored != null && stored != brief) stored.setCollect(brief.isCollect());
        if (holder.collectButton != null) {
            holder.collectButton.setImageResource(brief.isCollect() == 0
                    ? R.drawable.ic_collect_inactivated : R.drawable.ic_collect_activated);
        }
        EventTrackerHolder.Reporter.reportSimpleEvent(brief.isCollect() == 0 ? "Search_Uncollect_onClick" : "Search_Collect_onClick");
        return true;
    }
}

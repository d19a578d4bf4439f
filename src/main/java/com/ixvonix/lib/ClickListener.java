package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.SearchResultAdapter;

/**
 * Tap on a search tile: tells the screen which picture was chosen and whether it came from the
 * results ("search") or from the suggested pictures ("hot").
 */
public final class ClickListener implements View.OnClickListener {
    public final SearchResultAdapter.TaskItemViewHolder holder;
    public final SearchResultAdapter adapter;
    public final PaintingTaskBrief brief;

    public ClickListener(SearchResultAdapter.TaskItemViewHolder holder, SearchResultAdapter adapter,
            PaintingTaskBrief brief) {
        this.holder = holder;
        this.adapter = adapter;
        this.brief = brief;
    }

    @Override
    public void onClick(View view) {
        SearchResultAdapter.SearchActionListener listener = holder.clickListener;
        if (listener == null) return;
        String type = adapter.getSearchTasks().contains(brief) ? "search" : "hot";
        listener.taskClick(brief, type);
    }
}
